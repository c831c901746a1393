package fst.sareee.models;

/**
 * Has one abstract method, so a lambda can implement it.
 */
public interface MyInterface {
    void foo();
}
