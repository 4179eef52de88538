package app.norranix.audit.api.dao;

import app.norranix.audit.bo.SocietyAuditBO;

import java.util.Date;
import java.util.List;

/**
 * Data access for society audits: the audit record, the per-period snapshot tables filled from a
 * date range, and reports read back from them.
 */
public interface AuditDaoAPI {

	void saveSocietyAuditBO(SocietyAuditBO societyAuditBO);

	/**
	 * Each save method copies data for one society between the start and end dates into rows keyed
	 * by the given audit id, so the audit must exist first.
	 */
	void saveSocietyAuditLiabilityIncomeList(Date auditStartDate, Date auditEndDate, Long societyId, Long auditId);

	void saveSocietyAuditAssetsList(Date auditStartDate, Date auditEndDate,
			Long societyId, Long auditId);

	void saveSocietyAuditMemberArrearsList(Date auditStartDate, Date auditEndDate,
			Long societyId, Long auditId);

	void saveSocietyAuditExpencesInformation(Date auditStartDate, Date auditEndDate,
			Long societyId, Long auditId);

	void saveSocietyAuditIncomeInformation(Date auditStartDate, Date auditEndDate,
			Long societyId, Long auditId);

	/**
	 * Lists the period years for which audits have been generated for the society.
	 */
	List<String> getSocietyAuditGeneratedPeriodYearList(Long societyId);

	List<SocietyAuditBO> getSocietyAuditBOListForPeriod(Long societyId,
			Integer fiscalYear);

	SocietyAuditBO getSocietyAuditBO(Long societyAuditId);

	/**
	 * Report lists are raw types; the row shape depends on the backing query. The current and
	 * previous quarter and fiscal year pick the two reporting periods.
	 */
	List getSocietyAuditIncomeReceiptBOList(Long societyId, Integer currentQuaterId,
			Integer currentFiscalYear, Integer previousQuaterId, Integer previousFiscalYear);

	List getSocietyAuditIncomeBillFieldBOList(Long societyId, Integer currentQuaterId,
			Integer currentFiscalYear, Integer previousQuaterId, Integer previousFiscalYear);

	List getSocietyAuditLiabilitiesBOList(Long societyId, Integer currentQuaterId,
			Integer currentFiscalYear, Integer previousQuaterId, Integer previousFiscalYear);

	/**
	 * Also takes an expense audit mode to narrow the expense rows.
	 */
	List getSocietyAuditExpenseBOList(Long societyId, Integer expenseAuditMode,
			Integer currentQuaterId, Integer currentFiscalYear, Integer previousQuaterId,
			Integer previousFiscalYear);

	List getSocietyAuditAssetsBOList(Long societyId, Integer currentQuaterId,
			Integer currentFiscalYear, Integer previousQuaterId, Integer previousFiscalYear);

	/**
	 * Member arrears filter on the current quarter and year only.
	 */
	List getSocietyAuditMemberArrearsBOList(Long societyId, Integer currentQuaterId,
			Integer currentFiscalYear);
}
