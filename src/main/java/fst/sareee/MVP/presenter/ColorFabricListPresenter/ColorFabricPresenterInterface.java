/*
 * Two entry points a view calls to request the fabric list and the color list.
 */
package fst.sareee.MVP.presenter.ColorFabricListPresenter;

public interface ColorFabricPresenterInterface {
    void FabricList();

    void ColorList();
}
