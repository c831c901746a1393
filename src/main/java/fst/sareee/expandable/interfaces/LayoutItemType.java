/*
 * Contract for anything that reports which layout resource it uses.
 */
package fst.sareee.expandable.interfaces;

public interface LayoutItemType {
    int getLayoutId();
}
