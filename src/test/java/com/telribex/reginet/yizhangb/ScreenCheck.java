/*
 * Walks a laid-out view tree from its root and turns what a user would meet on the screen into one
 * line of text per problem. The walk in check goes down child by child. It carries a flag that is
 * set once any scrolling container lies above, and that flag turns off the position, touch and
 * cover tests beneath it. hit models where a touch lands by picking the deepest clickable view
 * under a point, while topmost picks the last-drawn view that paints something there; both work in
 * window coordinates from onScreen and use isAncestor. background climbs the parents for a plain
 * opaque colour to compare with a text colour, and nothing here changes the views.
 */
package com.telribex.reginet.yizhangb;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.request.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * What a user of a phone sees of a laid-out screen: each shown control (a view that takes a tap or
 * is typed in), text and image with an id is checked to have a size, to lie on the screen (or in a
 * scrolling list that brings it there), to be the view that a touch on its middle reaches, to show
 * a word or a picture when it takes a tap, and to have text of another colour than its background.
 */
public final class ScreenCheck {

    private ScreenCheck() {
    }

    /** The faults of the views under root, one line each ("id: fault"); empty when there are none. */
    public static List<String> faults(View root) {
        List<String> faults = new ArrayList<>();
        // root is passed twice: once as the fixed frame that positions are measured against, and
        // once as the first view to visit, with no scroller above it.
        check(root, root, false, faults);
        return faults;
    }

    /**
     * Appends to faults for view, then visits its children in index order; a view that isn't
     * VISIBLE is skipped with its whole subtree, because the return comes before the descent.
     */
    private static void check(View root, View view, boolean scrolled, List<String> faults) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String name = name(view);
        // Any view with a click listener counts as a control, and so does every EditText, with or
        // without a listener.
        boolean control = view.hasOnClickListeners() || view instanceof EditText;
        // Text views with words count whatever their id, but an image counts only when it has an
        // id.
        boolean shows = hasWords(view)
                || view instanceof ImageView && view.getId() != View.NO_ID;
        if ((control || shows) && !hiddenByParent(root, view)) {
            Rect r = onScreen(view);
            // Only the first of these four tests that matches is reported, so a view of no size is
            // never also called off the screen or covered.
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                faults.add(name + ": 0 px (" + view.getWidth() + "x" + view.getHeight() + ")");
            } else if (!scrolled && (r.left < 0 || r.top < 0 || r.right > root.getWidth() || r.bottom > root.getHeight())) {
                faults.add(name + ": off the screen " + r.toShortString());
            } else if (!scrolled && control && !reached(root, view)) {
                faults.add(name + ": a touch on it reaches " + name(hit(root, r.centerX(), r.centerY())));
            } else if (!scrolled && !(view instanceof ImageView) && topmost(root, r.centerX(), r.centerY(), view) != view) {
                faults.add(name + ": covered by " + name(topmost(root, r.centerX(), r.centerY(), view)));
            }
            // This runs even after one of the reports above. As a last chance, an image with a
            // drawable that lies wholly inside the control's bounds, searched from root down,
            // counts as the control's picture.
            if (control && !hasWords(view) && !hasLook(view) && !hasPictureWithin(root, r)) {
                faults.add(name + ": a control with no word or picture");
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                Integer back = background(view);
                // Setting the top byte on both sides compares only red, green and blue, so text
                // 0x80FFFFFF over a background 0xFFFFFFFF is reported even though the text is half
                // transparent.
                if (back != null && (back | 0xff000000) == (((TextView) view).getCurrentTextColor() | 0xff000000)) {
                    faults.add(name + ": text in the colour of its background");
                }
            }
        }
        // This flag goes to the children only; view itself was checked with the flag it came in
        // with.
        boolean scrolls = scrolled || view instanceof ScrollView || view instanceof NestedScrollView
                || view instanceof HorizontalScrollView || view instanceof AbsListView
                || view instanceof RecyclerView || view instanceof ViewPager;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                // a pager shows one page; the others aren't on the screen
                if (!(view instanceof ViewPager) || Rect.intersects(onScreen(view), onScreen(child))) {
                    check(root, child, scrolls, faults);
                }
            }
        }
    }

    /** A view in a parent of no size (a pager's page, a collapsed group) is not on the screen at all. */
    private static boolean hiddenByParent(View root, View view) {
        // Climbs from the parent up to, but not including, root, so root's size is never looked
        // at; the loop also stops at a parent that is not a View.
        for (View v = (View) view.getParent(); v != null && v != root; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getWidth() == 0 || v.getHeight() == 0) {
                // Only a view with a size of its own counts as hidden here; a view with no size
                // inside a zero-size parent is left to be reported as 0 px.
                return view.getWidth() != 0 && view.getHeight() != 0;
            }
        }
        return false;
    }

    /** A text view shows words: its text, or its hint while it has none. */
    private static boolean hasWords(View view) {
        // The hint is looked at only when getHint is non-null, so an EditText with neither text
        // nor hint shows no words.
        return view instanceof TextView && (((TextView) view).getText().length() > 0
                || ((TextView) view).getHint() != null && ((TextView) view).getHint().length() > 0);
    }

    private static boolean hasLook(View view) {
        // Takes the image's drawable or, for a text view, the first non-null compound drawable;
        // any ViewGroup passes below, whatever it draws.
        Drawable d = view instanceof ImageView ? ((ImageView) view).getDrawable() : null;
        if (d == null && view instanceof TextView) {
            for (Drawable c : ((TextView) view).getCompoundDrawables()) {
                d = d == null ? c : d;
            }
        }
        // a picture that Glide is fetching from the server (not served here) counts as shown
        return d != null || view.getBackground() != null || view instanceof ViewGroup || view.getTag() instanceof Request;
    }

    /** Whether a shown picture lies within r (an icon drawn in a control's tap area is that control's picture). */
    private static boolean hasPictureWithin(View view, Rect r) {
        // An invisible or gone subtree can't supply the picture.
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        // The image's whole rectangle must lie inside r; an image that only overlaps r doesn't
        // count.
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null && r.contains(onScreen(view))) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasPictureWithin(((ViewGroup) view).getChildAt(i), r)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The colour behind view's text: the first background under it, when that is one plain colour. */
    private static Integer background(View view) {
        // Starts at view itself, so its own background is tried before each parent's.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            Drawable back = v.getBackground();
            // A ColorDrawable that is not fully opaque is passed over, and the search goes on to
            // the parent.
            if (back instanceof ColorDrawable && ((ColorDrawable) back).getAlpha() == 255) {
                return ((ColorDrawable) back).getColor();
            }
            if (back instanceof GradientDrawable && ((GradientDrawable) back).getColor() != null) {
                int color = ((GradientDrawable) back).getColor().getDefaultColor();
                // A translucent gradient colour is passed over in the same way as a translucent
                // ColorDrawable.
                if (color >>> 24 == 255) {
                    return color;
                }
            } else if (back != null && !(back instanceof ColorDrawable)) {
                return null;
            }
        }
        return null;
    }

    /**
     * The top-left comes from getLocationInWindow and the size from getWidth and getHeight.
     */
    private static Rect onScreen(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /** Whether a touch on the middle of view, where it now lies, reaches it. */
    public static boolean reached(View root, View view) {
        Rect r = onScreen(view);
        // isAncestor is false when hit found nothing, so a point that no clickable view takes
        // counts as not reached.
        return isAncestor(view, hit(root, r.centerX(), r.centerY()));
    }

    /** The view that takes a touch at x, y: the last drawn shown child under the point, deepest first, that takes taps. */
    private static View hit(View view, int x, int y) {
        // A point outside a view's rectangle rules out its whole subtree, so a child drawn beyond
        // its parent's bounds is never found.
        if (view.getVisibility() != View.VISIBLE || !onScreen(view).contains(x, y)) {
            return null;
        }
        if (view instanceof ViewGroup) {
            // Children are tried from the highest index down, because in the default order a later
            // child is drawn over an earlier one.
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = hit(((ViewGroup) view).getChildAt(i), x, y);
                if (found != null) {
                    return found;
                }
            }
        }
        // When no child takes the point, a clickable group takes it itself; otherwise null lets
        // the caller's loop go on to the sibling drawn below.
        return view.isClickable() || view.hasOnClickListeners() ? view : null;
    }

    /** The view drawn last at x, y that shows something (a background, text or a picture), or target when nothing covers it. */
    private static View topmost(View view, int x, int y, View target) {
        if (view.getVisibility() != View.VISIBLE || !onScreen(view).contains(x, y)) {
            return null;
        }
        // Reaching the target before any view drawn over it means nothing covers it.
        if (view == target) {
            return target;
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = topmost(((ViewGroup) view).getChildAt(i), x, y, target);
                if (found != null) {
                    return found;
                }
            }
        }
        // A group's background behind the target doesn't cover it, but a background on any other
        // view, words, or an image's drawable does.
        boolean shows = view.getBackground() != null && !(view instanceof ViewGroup && isAncestor(view, target))
                || hasWords(view)
                || view instanceof ImageView && ((ImageView) view).getDrawable() != null;
        return shows ? view : null;
    }

    /** Whether group is view or holds it (false for no view). */
    private static boolean isAncestor(View group, View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == group) {
                return true;
            }
        }
        return false;
    }

    public static String name(View view) {
        if (view == null) {
            return "nothing";
        }
        // Example: a TextView with id title and text Hi is named TextView title "Hi"; a view with
        // no id gets no id part.
        String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        return view.getClass().getSimpleName() + (id.isEmpty() ? "" : " " + id) + text;
    }
}
