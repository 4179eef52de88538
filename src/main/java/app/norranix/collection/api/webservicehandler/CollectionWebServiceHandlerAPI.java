package app.norranix.collection.api.webservicehandler;

import java.util.List;
import java.util.Map;

public interface CollectionWebServiceHandlerAPI {

	void viewBillPaymentReceiptPage(Long societyId, List<Long> propertyPaymentDetailsIdList, Map<String, String[]> requestParameterMap,
			Map<String, Object> requestMap);
}
