package app.norranix.collection.api.service;

public interface CollectionServiceAPI {
}
