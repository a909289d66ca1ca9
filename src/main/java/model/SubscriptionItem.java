package model;

import items.Item;

/**
 * An entry of the list that the book loader gets from the platform (ApiClient.observeSessions):
 * ListSubscriber keeps the list with the search filters and shows it as items.
 */
public class SubscriptionItem extends Item {
}
