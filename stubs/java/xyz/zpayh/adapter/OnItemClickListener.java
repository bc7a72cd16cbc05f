/* Stand-in for SherlockAdapter (xyz.zpayh.adapter): only what this app calls. */
package xyz.zpayh.adapter;

import android.view.View;

import androidx.annotation.NonNull;

public interface OnItemClickListener {

    void onItemClick(@NonNull View view, int adapterPosition);
}
