package app.norranix.collection.impl.webservicehandler;

import app.norranix.collection.api.webservicehandler.CollectionWebServiceHandlerAPI;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class CollectionWebServiceHandlerImpl implements CollectionWebServiceHandlerAPI {
}
