package app.norranix.collection.impl.service;

import app.norranix.collection.api.service.CollectionServiceAPI;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

// the collection issue fills this service
@Service
@Transactional
public class CollectionServiceImpl implements CollectionServiceAPI {
}
