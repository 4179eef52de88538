/*
 * Data-access contract for admin reference data. It reads TDS nature-of-payment records and the
 * tax-rate rows under one of them, saves a tax-rate row, and saves and lists letter-circular
 * categories.
 */
package app.norranix.admin.api.dao;

import app.norranix.admin.bo.LetterCirculerCategory;
import app.norranix.incometax.bo.TDSNatureOfPaymentBO;
import app.norranix.incometax.bo.TDSPaymentTaxRateDetailsBO;

import java.util.List;

public interface AdminDaoAPI {
	List<TDSNatureOfPaymentBO> getTDSNatureOfPaymentBOList();
	List<TDSPaymentTaxRateDetailsBO> getTDSPaymentTaxRateDetailsBOList(Long tdsNatureOfPaymentId);
	void saveAccountStatutoryRateDetails(TDSPaymentTaxRateDetailsBO taxRateDetailsBO);
	void saveLetterCircularFolderDetails(LetterCirculerCategory letterCirculerCategory);
	List<LetterCirculerCategory> getLetterCircularFolderDetailsList();
}
