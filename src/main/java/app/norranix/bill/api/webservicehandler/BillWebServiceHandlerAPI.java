package app.norranix.bill.api.webservicehandler;

import java.util.List;
import java.util.Map;

public interface BillWebServiceHandlerAPI {

	void societyPropertyDetailBillPage(List<Long> propertyBillIdList, Long societyId, Map<String, Object> requestMap);
}
