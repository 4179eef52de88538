package app.norranix.collection.api.webservicehandler;

// the bill controller only holds this handler; the collection controllers' methods come with the collection jobs
public interface CollectionWebServiceHandlerAPI {
}
