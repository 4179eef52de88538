/*
 * Declares read-only lookups over property payments, their detail rows and transaction clearances,
 * selected by payment id, bill id, property id or a society and date range. Count methods stand
 * beside some list methods so callers can report a total with the rows.
 */
package app.norranix.collection.api.dao;

import app.norranix.bill.bo.PropertyPaymentDetailsBO;
import app.norranix.bill.bo.SocietyPropertyPaymentBO;

import java.util.Date;
import java.util.List;

public interface CollectionDaoAPI {

	SocietyPropertyPaymentBO getSocietyPropertyPaymentBO(Long propertyPaymentId);

	List<PropertyPaymentDetailsBO> getPropertyPaymentDetailsBOList(
			Long propertyPaymentId);

	PropertyPaymentDetailsBO getPropertyPaymentDetailsBO(
			Long propertyPaymentDetailsBOId);
	
	List<SocietyPropertyPaymentBO> getSocietyPropertyPaymentListBOFromBillId(
			Long propertyBillId);

	List<SocietyPropertyPaymentBO> showPropertyBillPaymentDetailsGridByDate(
			Long societyId,
			Date startdate,
			Date endDate );
	
	Long  getCountOfSocietyPropertyPaymentListBOFromBillId(
			Long propertyBillId);
	
	/**
	 * Returns a raw list because the row shape is fixed by the query behind it; unlike its count
	 * companion below, it also narrows by sub-type ids.
	 */
	List getSocietyTransactionClearanceList(
			Long societyId,
			List<Integer> societyTransactionClearanceStatusTypeId,
			List<Long> accountDimentionSubTypeIdList,
			Date startDate,
			Date endDate);

	Long getCountOfSocietyTransactionClearanceList(
			Long societyId,
			List<Integer> societyTransactionClearanceStatusTypeIds,
			Date startDate,
			Date endDate);

	List<PropertyPaymentDetailsBO> getSocietyPropertyPaymentBOListByPropertyId(
			Long propertyId);

	List<PropertyPaymentDetailsBO> getPropertyPaymentReceiptBOList(
			Long propertyBillId);

}
