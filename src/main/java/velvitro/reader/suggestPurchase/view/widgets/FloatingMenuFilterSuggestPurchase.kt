package velvitro.reader.suggestPurchase.view.widgets

/**
 * The floating filter menu of the purchase suggestions. The challenges screen names its dialogs
 * after it (the tag they are shown under); nothing builds it yet.
 */
class FloatingMenuFilterSuggestPurchase
