/*
 * Single no-argument callback through which a logout is triggered.
 */
package fst.sareee.interfaces;

public interface LogOutInterface {

    void logOut();
}
