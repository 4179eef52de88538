/*
 * Declares read access to the complete lists of TDS deductee types and TDS nature-of-payment
 * records.
 */
package app.norranix.incometax.api.dao;

import app.norranix.incometax.bo.TDSDeducteeTypeBO;
import app.norranix.incometax.bo.TDSNatureOfPaymentBO;

import java.util.List;

public interface IncomeTaxDaoAPI {

	public List<TDSDeducteeTypeBO> getTDSDeducteeTypeBOList();

	public List<TDSNatureOfPaymentBO> getTDSNatureOfPaymentBOList();

}
