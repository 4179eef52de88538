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
			Integer auditPeriodId);

	SocietyAuditBO getSocietyAuditBO(Long societyAuditId);

	/**
	 * Report lists are raw types; the row shape depends on the backing query. Month, quarter,
	 * half-year and year ids pick the reporting period.
	 */
	List getSocietyAuditIncomeReceiptBOList(Long auditId, Integer monthId,
			Integer quarterId, Integer halfYearId, Integer yearId);

	List getSocietyAuditIncomeBillFieldBOList(Long auditId, Integer monthId,
			Integer quarterId, Integer halfYearId, Integer yearId);

	List getSocietyAuditLiabilitiesBOList(Long auditId, Integer monthId,
			Integer quarterId, Integer halfYearId, Integer yearId);

	/**
	 * Also takes an account info id to narrow the expense rows.
	 */
	List getSocietyAuditExpenseBOList(Long auditId, Integer monthId,
			Integer quarterId, Integer halfYearId, Integer yearId,
			Integer accountInfoId);

	List getSocietyAuditAssetsBOList(Long auditId, Integer monthId,
			Integer quarterId, Integer halfYearId, Integer yearId);

	/**
	 * Member arrears filter on month and year only.
	 */
	List getSocietyAuditMemberArrearsBOList(Long auditId, Integer monthId,
			Integer yearId);
}
