package app.norranix.collection.impl.webservicehandler;

import app.norranix.collection.api.webservicehandler.CollectionWebServiceHandlerAPI;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

// the collection issue fills these methods
@Service
@Transactional
public class CollectionWebServiceHandlerImpl implements CollectionWebServiceHandlerAPI {

	@Override
	public void viewBillPaymentReceiptPage(Long societyId, List<Long> propertyPaymentDetailsIdList, Map<String, String[]> requestParameterMap,
			Map<String, Object> requestMap) {
	}
}
