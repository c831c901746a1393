package fst.sareee.models;

/**
 * Told by the drawer list once an entry has been handled, so the host can close the drawer.
 */
public interface MyInterface {
    void onDrawerItemChosen();
}
