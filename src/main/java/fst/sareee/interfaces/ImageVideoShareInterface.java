package fst.sareee.interfaces;

/**
 * Share callback carrying position, video flag, design number, url and product name.
 */
public interface ImageVideoShareInterface {

    void ClickVideoShareInterface(int position,boolean video,String designno, String url, String productname);
}
