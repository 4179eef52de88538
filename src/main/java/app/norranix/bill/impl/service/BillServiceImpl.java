package app.norranix.bill.impl.service;

import app.norranix.bill.api.service.BillServiceAPI;

import java.util.Map;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

// the bill issue fills these methods
@Service
@Transactional
public class BillServiceImpl implements BillServiceAPI {

	@Override
	public void societyPropertyDetailBillPage(Long propertyBillId, Map<String, Object> requestMap) {
	}
}
