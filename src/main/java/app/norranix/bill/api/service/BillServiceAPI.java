package app.norranix.bill.api.service;

import java.util.Map;

public interface BillServiceAPI {

	void societyPropertyDetailBillPage(Long propertyBillId, Map<String, Object> requestMap);
}
