package app.norranix.bill.impl.webservicehandler;

import app.norranix.bill.api.webservicehandler.BillWebServiceHandlerAPI;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

// the bill issue fills these methods
@Service
@Transactional
public class BillWebServiceHandlerImpl implements BillWebServiceHandlerAPI {

	@Override
	public void societyPropertyDetailBillPage(List<Long> propertyBillIdList, Long societyId, Map<String, Object> requestMap) {
	}
}
