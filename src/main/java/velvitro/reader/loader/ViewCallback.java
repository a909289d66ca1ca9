package velvitro.reader.loader;

import java.util.List;

import items.Item;

/**
 * Receives a list of items to show, or an empty-state signal.
 */
public interface ViewCallback {

    void showItems(List<Item> items);

    void showEmpty();

}
