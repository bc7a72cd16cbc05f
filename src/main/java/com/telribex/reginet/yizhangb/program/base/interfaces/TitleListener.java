/*
 * Single no-argument callback an implementer supplies for the right-side click.
 */
package com.telribex.reginet.yizhangb.program.base.interfaces;

public interface TitleListener {
    void RightClick();
}
