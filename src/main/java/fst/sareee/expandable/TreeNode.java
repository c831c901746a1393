package fst.sareee.expandable;

/**
 * A node of an expandable tree, handed to TreeViewBinder.bindView. Nothing in the app builds a
 * tree yet, so the node carries no data.
 */
public class TreeNode {
}
