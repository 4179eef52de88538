/*
 * Serves the bill pages: bill policies, bill templates and their every-bill columns, time-specific
 * fields with their months, template assignment to properties, bill lists, and correction of a
 * bill's lines. Each method fills the caller's requestMap under fixed keys, or with a JSON grid
 * string, for the view. Form input arrives as requestParameterMap arrays in which the same index
 * across arrays is one row. Reads and writes go through BillDaoAPI, SocietyDaoAPI and
 * CommonDaoAPI, and saveModifiedBill hands the recomputed bill to CollectionPosting. Class-level
 * @Transactional makes each public call one transaction, so a runtime exception midway through a
 * save loop rolls back that loop's earlier saves.
 */
package app.norranix.bill.impl.service;

import static app.norranix.society.impl.service.SocietyServiceImpl.getGridJSON;
import static app.norranix.society.impl.service.SocietyServiceImpl.getLongParameter;
import static app.norranix.society.impl.service.SocietyServiceImpl.getPageList;
import static app.norranix.society.impl.service.SocietyServiceImpl.getParameter;

import app.norranix.bill.api.dao.BillDaoAPI;
import app.norranix.bill.api.service.BillServiceAPI;
import app.norranix.bill.bo.BillPolicyType;
import app.norranix.bill.bo.BillTemplateBO;
import app.norranix.bill.bo.PropertyBillBO;
import app.norranix.bill.bo.PropertyBillDetailBO;
import app.norranix.bill.bo.SocietyTemplateFieldBO;
import app.norranix.bill.bo.TemplateFieldMonthMappingBO;
import app.norranix.collection.impl.service.CollectionPosting;
import app.norranix.common.api.dao.CommonDaoAPI;
import app.norranix.common.bo.GridJSON;
import app.norranix.common.bo.PolicyMasterBO;
import app.norranix.common.impl.utilimpl.CommonUtilImpl;
import app.norranix.society.api.dao.SocietyDaoAPI;
import app.norranix.society.bo.SocietyPolicyBO;
import app.norranix.society.bo.SocietyPropertyBO;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class BillServiceImpl implements BillServiceAPI {

	// a period is sent and shown as its first day
	public static final String PERIOD_FORMAT = "dd/MM/yyyy";
	// as BillDaoImpl formats a period to find the time-specific fields of its months
	public static final String MONTH_DETAIL_FORMAT = "MMM-yyyy";
	/**
	 * Status codes for templates and columns. Retiring writes INACTIVE_STATUS instead of deleting,
	 * so the lists filter with ACTIVE_STATUS_LIST.
	 */
	public static final Integer ACTIVE_STATUS = 1;
	public static final Integer INACTIVE_STATUS = 2;
	public static final List<Integer> ACTIVE_STATUS_LIST = Arrays.asList(ACTIVE_STATUS);
	/**
	 * Bill types 1 (regular) and 2 (supplementary); the policy page shows one row per policy for
	 * each type.
	 */
	private static final List<Integer> MEMBER_BILL_TYPE_LIST = Arrays.asList(1, 2);

	@Autowired
	private BillDaoAPI billDaoAPI;

	@Autowired
	private SocietyDaoAPI societyDaoAPI;

	@Autowired
	private CollectionPosting collectionPosting;

	@Autowired
	private CommonDaoAPI commonDaoAPI;

	/**
	 * A new SimpleDateFormat is built per call because the class is not thread-safe. Parsing is
	 * lenient, so '31/02/2024' becomes 2 March 2024, and text after a valid date is ignored.
	 */
	public static Date parsePeriod(String period) {
		try {
			return new SimpleDateFormat(PERIOD_FORMAT).parse(period);
		} catch (ParseException e) {
			// The exception is unchecked, so callers need no throws clause and the surrounding
			// transaction rolls back.
			throw new IllegalArgumentException(e);
		}
	}

	/**
	 * The value of a bill policy for the bill type, or the default when the society has not set it.
	 */
	public static double getPolicyValue(Map<Long, Map<Integer, SocietyPolicyBO>> policyMap, Long policyMasterId, Integer memberBillType, double defaultValue) {
		// A policy stored as '3' gives 3.0, while no row or an empty value gives defaultValue.
		// Non-numeric text such as FY_DATE throws NumberFormatException, so read only numeric
		// policies through this method.
		SocietyPolicyBO societyPolicyBO = getPolicy(policyMap, policyMasterId, memberBillType);
		return societyPolicyBO == null || societyPolicyBO.getPolicyValue().isEmpty() ? defaultValue : Double.parseDouble(societyPolicyBO.getPolicyValue());
	}

	public static SocietyPolicyBO getPolicy(Map<Long, Map<Integer, SocietyPolicyBO>> policyMap, Long policyMasterId, Integer memberBillType) {
		// A master with no rows yields null rather than a NullPointerException.
		return policyMap.getOrDefault(policyMasterId, Collections.emptyMap()).get(memberBillType);
	}

	private List<PolicyMasterBO> getBillPolicyMasterList() {
		List<PolicyMasterBO> policyMasterBOList = new ArrayList<PolicyMasterBO>();
		for (PolicyMasterBO policyMasterBO : commonDaoAPI.getAllPolicyMasterList()) {
			// Vehicle-related policies are left out, so showSocietyBillPolicyPage lists only bill
			// policies.
			if (!policyMasterBO.getIsReleatedToVehical()) {
				policyMasterBOList.add(policyMasterBO);
			}
		}
		return policyMasterBOList;
	}

	private Map<Long, Map<Integer, SocietyPolicyBO>> getBillPolicyMap(Long societyId, List<Long> policyMasterIdList) {
		// The map is keyed by policyMasterId, then by bill type; both types are loaded whatever
		// the caller needs.
		return billDaoAPI.getSocietyPolicyBOMap(societyId, policyMasterIdList, MEMBER_BILL_TYPE_LIST);
	}

	private void putBillTemplateList(Long societyId, Integer memberBillType, Map<String, Object> requestMap) {
		// Only active templates of the one bill type are listed; the template, field and
		// assignment pages all share this.
		requestMap.put("billTemplateBOList", billDaoAPI.getSocietyBillTemplateBOList(societyId, Arrays.asList(memberBillType), ACTIVE_STATUS_LIST));
		requestMap.put("memberBillType", memberBillType);
	}

	@Override
	public void showSocietyBillPage(Long societyId, Map<String, Object> requestMap) {
		requestMap.put("billGeneratedPeriodList", billDaoAPI.getSocietyBillGeneratedPeriodList(societyId));
	}

	/**
	 * One row for each bill policy and bill type (1 regular, 2 supplementary), holding the society's value if set.
	 */
	@Override
	public void showSocietyBillPolicyPage(Long societyId, Map<String, Object> requestMap) {
		List<PolicyMasterBO> policyMasterBOList = getBillPolicyMasterList();
		List<Long> policyMasterIdList = new ArrayList<Long>();
		for (PolicyMasterBO policyMasterBO : policyMasterBOList) {
			policyMasterIdList.add(policyMasterBO.getPolicyMasterId());
		}
		Map<Long, Map<Integer, SocietyPolicyBO>> policyMap = getBillPolicyMap(societyId, policyMasterIdList);
		List<SocietyPolicyBO> societyPolicyBOList = new ArrayList<SocietyPolicyBO>();
		// The order is policy first, then bill type, so three policies give six rows: P1 type 1,
		// P1 type 2, P2 type 1, and so on.
		for (PolicyMasterBO policyMasterBO : policyMasterBOList) {
			for (Integer memberBillType : MEMBER_BILL_TYPE_LIST) {
				SocietyPolicyBO societyPolicyBO = getPolicy(policyMap, policyMasterBO.getPolicyMasterId(), memberBillType);
				// An unsaved placeholder with no society and no value keeps the row visible on the
				// page; nothing is persisted here.
				if (societyPolicyBO == null) {
					societyPolicyBO = new SocietyPolicyBO();
					societyPolicyBO.setPolicyMasterBO(policyMasterBO);
					societyPolicyBO.setValueForMemberType(memberBillType);
				}
				societyPolicyBOList.add(societyPolicyBO);
			}
		}
		requestMap.put("societyPolicyBOList", societyPolicyBOList);
	}

	/**
	 * The rows come as policyMasterId, valueForMemberType and policyValue; a bill number prefix or suffix of FY_DATE
	 * is the fiscal year, any other value is taken as written.
	 */
	@Override
	public void saveSocietyBillPolicyList(Long societyId, Map<String, Object> requestMap, Map<String, String[]> requestParameterMap) {
		// These are parallel arrays: row i is policyMasterIds[i], memberBillTypes[i] and
		// policyValues[i], so all three must be sent with equal lengths.
		String[] policyMasterIds = requestParameterMap.get("policyMasterId");
		String[] memberBillTypes = requestParameterMap.get("valueForMemberType");
		String[] policyValues = requestParameterMap.get("policyValue");
		List<Long> policyMasterIdList = new ArrayList<Long>();
		for (String policyMasterId : policyMasterIds) {
			policyMasterIdList.add(Long.valueOf(policyMasterId));
		}
		// One read covers all rows; each row then looks up its own master and bill type in the
		// map.
		Map<Long, Map<Integer, SocietyPolicyBO>> policyMap = getBillPolicyMap(societyId, policyMasterIdList);
		for (int i = 0; i < policyMasterIds.length; i++) {
			Integer memberBillType = Integer.valueOf(memberBillTypes[i]);
			SocietyPolicyBO societyPolicyBO = getPolicy(policyMap, policyMasterIdList.get(i), memberBillType);
			if (societyPolicyBO == null) {
				// A master holding only its id is enough to set the association's foreign key.
				PolicyMasterBO policyMasterBO = new PolicyMasterBO();
				policyMasterBO.setPolicyMasterId(policyMasterIdList.get(i));
				societyPolicyBO = new SocietyPolicyBO();
				societyPolicyBO.setSocietyBO(societyDaoAPI.getSocietyDetails(societyId));
				societyPolicyBO.setPolicyMasterBO(policyMasterBO);
				societyPolicyBO.setValueForMemberType(memberBillType);
			}
			String policyValue = policyValues[i].trim();
			societyPolicyBO.setPolicyValue(policyValue);
			// Only the exact text FY_DATE, after trimming, is marked not custom; 'fy_date' counts
			// as a custom value.
			societyPolicyBO.setIsCustomValue(!"FY_DATE".equals(policyValue));
			// Every row is saved, whether it changed or not.
			billDaoAPI.saveSocietyBillPolicyBO(societyPolicyBO);
		}
	}

	/**
	 * The months of this fiscal year and the next, as a time-specific field's months are chosen from them.
	 */
	private void putMonthDetailList(Map<String, Object> requestMap) {
		SimpleDateFormat monthFormat = new SimpleDateFormat(MONTH_DETAIL_FORMAT);
		Calendar calendar = Calendar.getInstance();
		// The list starts at the current fiscal year's start: if that is 1 April 2024, it runs
		// from Apr-2024 through Mar-2026.
		calendar.setTime(CommonUtilImpl.returnFiscalStartDate(CommonUtilImpl.returnFiscalYear(new Date())));
		List<String> monthDetailList = new ArrayList<String>();
		for (int i = 0; i < 24; i++) {
			// Names use the JVM's default locale, the same text that TemplateFieldMonthMappingBO
			// rows are compared against.
			monthDetailList.add(monthFormat.format(calendar.getTime()));
			calendar.add(Calendar.MONTH, 1);
		}
		requestMap.put("monthDetailList", monthDetailList);
	}

	@Override
	public void createSocietyDynamicTemplateFieldPage(Long societyId, Map<String, Object> requestMap) {
		SocietyTemplateFieldBO societyTemplateFieldBO = new SocietyTemplateFieldBO();
		// New time-specific fields default to the regular bill type and have no months selected.
		societyTemplateFieldBO.setMemberBillType(1);
		requestMap.put("societyTemplateFieldBO", societyTemplateFieldBO);
		requestMap.put("selectedMonthList", Collections.emptyList());
		putMonthDetailList(requestMap);
	}

	@Override
	public void editSocietyDynamicTemplateFieldPage(Long societyTemplateFiledId, Map<String, Object> requestMap) {
		requestMap.put("societyTemplateFieldBO", billDaoAPI.getSocietyBillTemplateFieldBO(societyTemplateFiledId));
		// The field's stored months, which the page marks as selected among the 24 offered.
		requestMap.put("selectedMonthList", billDaoAPI.getSocietyBillTemplateFieldMonthDetailsMappingList(societyTemplateFiledId));
		putMonthDetailList(requestMap);
	}

	/**
	 * Saves the form's name, amount and bill type, and replaces the field's months with the monthDetail values sent.
	 */
	@Override
	public void saveBillTemplateDynamicField(Long societyId, SocietyTemplateFieldBO societyTemplateFieldBO, Map<String, Object> requestMap,
			Map<String, String[]> requestParameterMap) {
		SocietyTemplateFieldBO savedFieldBO;
		// A new field gets its society, the time-specific rule, per-property calculation and
		// active status here. An existing field keeps these as stored, and only its name, amount
		// and bill type come from the form.
		if (societyTemplateFieldBO.getSocietyTemplateFiledId() == null) {
			savedFieldBO = new SocietyTemplateFieldBO();
			savedFieldBO.setSocietyBO(societyDaoAPI.getSocietyDetails(societyId));
			savedFieldBO.setRepetationRuleId(SocietyTemplateFieldBO.TIME_SPECIFIC);
			savedFieldBO.setFieldCalculationType(SocietyTemplateFieldBO.PER_PROPERTY);
			savedFieldBO.setTemplateFieldStatus(ACTIVE_STATUS);
		} else {
			savedFieldBO = billDaoAPI.getSocietyBillTemplateFieldBO(societyTemplateFieldBO.getSocietyTemplateFiledId());
		}
		savedFieldBO.setFieldName(societyTemplateFieldBO.getFieldName());
		savedFieldBO.setFieldValue(societyTemplateFieldBO.getFieldValue());
		savedFieldBO.setMemberBillType(societyTemplateFieldBO.getMemberBillType());
		// The field is saved first because the delete and the new month rows below use its id.
		billDaoAPI.saveSocietyBillTemplateFieldBO(savedFieldBO);
		// Months are replaced, not merged: all are deleted and the sent ones inserted. A form with
		// no monthDetail clears them, and a month sent twice is stored twice.
		billDaoAPI.deleteSocietyBillTemplateFieldMonthDetailsMappingBO(savedFieldBO.getSocietyTemplateFiledId());
		for (String monthDetail : requestParameterMap.getOrDefault("monthDetail", new String[0])) {
			TemplateFieldMonthMappingBO templateFieldMonthMappingBO = new TemplateFieldMonthMappingBO();
			templateFieldMonthMappingBO.setSocietyTemplateFieldBO(savedFieldBO);
			templateFieldMonthMappingBO.setMonthDetail(monthDetail);
			billDaoAPI.saveSocietyBillTemplateFieldMonthDetailsMappingBO(templateFieldMonthMappingBO);
		}
		// Writes the id back onto the form object so the caller knows which field was saved.
		societyTemplateFieldBO.setSocietyTemplateFiledId(savedFieldBO.getSocietyTemplateFiledId());
	}

	@Override
	public void getSocietyBillTemlateBOList(Long societyId, Integer memberBillType, Map<String, Object> requestMap) {
		putBillTemplateList(societyId, memberBillType, requestMap);
	}

	@Override
	public void manageSocietyBillTemplateFieldPage(Long societyId, Integer memberBillType, Map<String, Object> requestMap) {
		putBillTemplateList(societyId, memberBillType, requestMap);
	}

	@Override
	public void assignBillTemplateToPropertyPage(Long societyId, Integer memberBillType, Map<String, Object> requestMap) {
		putBillTemplateList(societyId, memberBillType, requestMap);
	}

	@Override
	public void generateSocietyBillPage(Long societyId, Integer memberBillType, Map<String, Object> requestMap) {
		requestMap.put("memberBillType", memberBillType);
		requestMap.put("currentFiscalYear", CommonUtilImpl.returnFiscalYear(new Date()));
		requestMap.put("lastPropertyBillInfoBO", billDaoAPI.getLatestSocietyBillGenerationPropertyInfoBO(societyId, memberBillType));
	}

	/**
	 * The form sends billTemplateId and billTemplateName once per row and one memberBillType; an empty id is a new
	 * template, a blank name retires the template.
	 */
	@Override
	public void saveSocietyBillTemplateList(Long societyId, Map<String, String[]> requestParameterMap) {
		Integer memberBillType = Integer.valueOf(getParameter(requestParameterMap, "memberBillType"));
		String[] billTemplateIds = requestParameterMap.get("billTemplateId");
		String[] billTemplateNames = requestParameterMap.get("billTemplateName");
		Map<String, BillTemplateBO> billTemplateBOMap = new HashMap<String, BillTemplateBO>();
		// The map is keyed by id text, so an empty id, or one that is not an active template of
		// this type, falls through to the new-template branch.
		for (BillTemplateBO billTemplateBO : billDaoAPI.getSocietyBillTemplateBOList(societyId, Arrays.asList(memberBillType), ACTIVE_STATUS_LIST)) {
			billTemplateBOMap.put(billTemplateBO.getBillTemplateId().toString(), billTemplateBO);
		}
		// Rows are counted from the names, so billTemplateIds needs at least as many entries.
		for (int i = 0; i < billTemplateNames.length; i++) {
			String billTemplateName = billTemplateNames[i].trim();
			// For example, ('', 'Main') adds an active template named Main, ('7', '') retires
			// template 7 and keeps its name, and ('', '') is skipped.
			BillTemplateBO billTemplateBO = billTemplateBOMap.get(billTemplateIds[i].trim());
			if (billTemplateBO == null) {
				if (billTemplateName.isEmpty()) {
					continue;
				}
				billTemplateBO = new BillTemplateBO();
				billTemplateBO.setSocietyBO(societyDaoAPI.getSocietyDetails(societyId));
				billTemplateBO.setMemberBillType(memberBillType);
				billTemplateBO.setBillTemplateStatus(ACTIVE_STATUS);
			}
			// A blank name changes only the status, so a retired template keeps its last name.
			if (billTemplateName.isEmpty()) {
				billTemplateBO.setBillTemplateStatus(INACTIVE_STATUS);
			} else {
				billTemplateBO.setBillTemplateName(billTemplateName);
			}
			billDaoAPI.saveSocietyBillTemplate(billTemplateBO);
		}
	}

	/**
	 * A template's column: billTemplateId with an empty societyTemplateFiledId adds one, otherwise that column is
	 * changed, or with oper "del" retired. fieldValue is the amount, or the rate per square foot when
	 * fieldCalculationType is 2.
	 */
	@Override
	public void saveBillTemplateFields(Map<String, String[]> requestParameterMap) {
		// When getLongParameter gives null, a new every-bill, active column is built for
		// billTemplateId, with only that id set on its template.
		Long societyTemplateFiledId = getLongParameter(requestParameterMap, "societyTemplateFiledId");
		SocietyTemplateFieldBO societyTemplateFieldBO;
		if (societyTemplateFiledId == null) {
			BillTemplateBO billTemplateBO = new BillTemplateBO();
			billTemplateBO.setBillTemplateId(getLongParameter(requestParameterMap, "billTemplateId"));
			societyTemplateFieldBO = new SocietyTemplateFieldBO();
			societyTemplateFieldBO.setBillTemplateBO(billTemplateBO);
			societyTemplateFieldBO.setRepetationRuleId(SocietyTemplateFieldBO.EVERY_BILL);
			societyTemplateFieldBO.setTemplateFieldStatus(ACTIVE_STATUS);
		} else {
			societyTemplateFieldBO = billDaoAPI.getSocietyBillTemplateFieldBO(societyTemplateFiledId);
		}
		// 'del' only retires the column; its name, value and type stay as they were.
		if ("del".equals(getParameter(requestParameterMap, "oper"))) {
			societyTemplateFieldBO.setTemplateFieldStatus(INACTIVE_STATUS);
		} else {
			String fieldCalculationType = getParameter(requestParameterMap, "fieldCalculationType");
			societyTemplateFieldBO.setFieldName(getParameter(requestParameterMap, "fieldName"));
			societyTemplateFieldBO.setFieldValue(Double.valueOf(getParameter(requestParameterMap, "fieldValue")));
			// When no fieldCalculationType is sent the column is per property; 2 makes fieldValue
			// a rate per square foot.
			societyTemplateFieldBO.setFieldCalculationType(fieldCalculationType == null ? SocietyTemplateFieldBO.PER_PROPERTY : Integer.valueOf(fieldCalculationType));
		}
		billDaoAPI.saveSocietyBillTemplateFieldBO(societyTemplateFieldBO);
	}

	/**
	 * Only active every-bill columns are returned, so retired and time-specific ones never appear
	 * in template lists.
	 */
	private List<SocietyTemplateFieldBO> getTemplateFieldList(Long billTemplateId) {
		// the DAO's second and third parameters are the status and repetition rule lists, whatever its interface's names say
		return billDaoAPI.getSocietyBillTemplateFieldBOListByTemplateId(billTemplateId, ACTIVE_STATUS_LIST, Arrays.asList(SocietyTemplateFieldBO.EVERY_BILL));
	}

	@Override
	public void getBillTemplateFieldsList(Long billTemplateId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		List<SocietyTemplateFieldBO> societyTemplateFieldBOList = getTemplateFieldList(billTemplateId);
		JSONArray rows = new JSONArray();
		for (SocietyTemplateFieldBO societyTemplateFieldBO : societyTemplateFieldBOList) {
			// Row cells are id, name, value and calculation type.
			rows.add(GridJSON.gridRow(societyTemplateFieldBO.getSocietyTemplateFiledId(), societyTemplateFieldBO.getFieldName(),
					societyTemplateFieldBO.getFieldValue(), societyTemplateFieldBO.getFieldCalculationType()));
		}
		// The whole list goes out as one page, so the total is its size.
		requestMap.put("jsonObject", JSONObject.fromObject(new GridJSON().toGridString((long) societyTemplateFieldBOList.size(), rows)));
	}

	/**
	 * The names of the society's bill fields (of its templates and time-specific) starting with fieldName.
	 */
	@Override
	public void getBillTemplateMasterFieldByFieldName(Long societyId, String fieldName, Map<String, Object> requestMap) {
		// Time-specific fields come first, followed by the every-bill columns of each active
		// template of both bill types. They are gathered into a new list so the DAO's list is not
		// altered.
		List<SocietyTemplateFieldBO> societyTemplateFieldBOList = new ArrayList<SocietyTemplateFieldBO>(
				billDaoAPI.getSocietyBillTemplateFieldBOListBySocietyId(societyId, ACTIVE_STATUS_LIST, Arrays.asList(SocietyTemplateFieldBO.TIME_SPECIFIC)));
		for (BillTemplateBO billTemplateBO : billDaoAPI.getSocietyBillTemplateBOList(societyId, MEMBER_BILL_TYPE_LIST, ACTIVE_STATUS_LIST)) {
			societyTemplateFieldBOList.addAll(getTemplateFieldList(billTemplateBO.getBillTemplateId()));
		}
		Set<String> fieldNameSet = new LinkedHashSet<String>();
		for (SocietyTemplateFieldBO societyTemplateFieldBO : societyTemplateFieldBOList) {
			// This is a case-insensitive prefix match: 'wa' matches 'Water' and 'WATER TAX', and
			// an empty fieldName matches every name.
			if (societyTemplateFieldBO.getFieldName().toLowerCase().startsWith(fieldName.toLowerCase())) {
				// The LinkedHashSet keeps one copy of a repeated name, in first-seen order.
				fieldNameSet.add(societyTemplateFieldBO.getFieldName());
			}
		}
		requestMap.put("templateFieldJsonArray", JSONArray.fromObject(fieldNameSet));
	}

	@Override
	public void getSocietyDynamicBillTemplateFieldGrid(Long societyId, Map<String, Object> requestMap, Map<String, String[]> requestParameterMap) {
		GridJSON gridJSON = getGridJSON(requestParameterMap);
		List<Integer> repetationRuleIdList = Arrays.asList(SocietyTemplateFieldBO.TIME_SPECIFIC);
		// Pages are cut from the full list in memory; the total below comes from a separate count
		// query with the same filters.
		List<SocietyTemplateFieldBO> societyTemplateFieldBOList = getPageList(
				billDaoAPI.getSocietyBillTemplateFieldBOListBySocietyId(societyId, ACTIVE_STATUS_LIST, repetationRuleIdList), gridJSON);
		List<Long> societyTemplateFieldIdList = new ArrayList<Long>();
		for (SocietyTemplateFieldBO societyTemplateFieldBO : societyTemplateFieldBOList) {
			societyTemplateFieldIdList.add(societyTemplateFieldBO.getSocietyTemplateFiledId());
		}
		// Months are fetched only for the fields on this page, and the call is skipped when the
		// page is empty.
		Map<Long, List<String>> monthDetailMap = societyTemplateFieldIdList.isEmpty() ? Collections.emptyMap()
				: billDaoAPI.getSocietyBillTemplateFieldMonthDetailsMappingList(societyTemplateFieldIdList);
		JSONArray rows = new JSONArray();
		for (SocietyTemplateFieldBO societyTemplateFieldBO : societyTemplateFieldBOList) {
			// Cells are id, name, amount, bill type, and months joined as 'Apr-2024, Oct-2024'; a
			// field without months shows empty text.
			rows.add(GridJSON.gridRow(societyTemplateFieldBO.getSocietyTemplateFiledId(), societyTemplateFieldBO.getFieldName(),
					societyTemplateFieldBO.getFieldValue(), societyTemplateFieldBO.getMemberBillType(),
					String.join(", ", monthDetailMap.getOrDefault(societyTemplateFieldBO.getSocietyTemplateFiledId(), Collections.emptyList()))));
		}
		requestMap.put("jsonObj", gridJSON.toGridString(
				billDaoAPI.getCountOfSocietyBillTemplateFieldBOListBySocietyId(societyId, ACTIVE_STATUS_LIST, repetationRuleIdList), rows));
	}

	@Override
	public void getSocietyPropertiesGridForBillTemplateAssign(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		GridJSON gridJSON = getGridJSON(requestParameterMap);
		// the DAO's first parameter is the society's id
		List<SocietyPropertyBO> societyPropertyBOList = societyDaoAPI.getSocietyPropertyBOList(societyId, ACTIVE_STATUS_LIST, Arrays.asList(false));
		JSONArray rows = new JSONArray();
		// The page is cut in memory, and the total is the size of the full list.
		for (SocietyPropertyBO societyPropertyBO : getPageList(societyPropertyBOList, gridJSON)) {
			// A template cell is null when the property has no regular or no supplementary
			// template.
			rows.add(GridJSON.gridRow(societyPropertyBO.getSocietyPropertyId(),
					societyPropertyBO.getSocietyBuildingLevelBO().getSocietyBuildingBO().getBuildingName(), societyPropertyBO.getPropertyName(),
					societyPropertyBO.getPropertyArea(),
					societyPropertyBO.getBillTemplateBO() == null ? null : societyPropertyBO.getBillTemplateBO().getBillTemplateName(),
					societyPropertyBO.getSupplementaryBillTemplateBO() == null ? null : societyPropertyBO.getSupplementaryBillTemplateBO().getBillTemplateName()));
		}
		requestMap.put("jsonObj", gridJSON.toGridString((long) societyPropertyBOList.size(), rows));
	}

	@Override
	public void setBillTemplateToProperties(Long billTemplateId, Integer memberBillType, String commaSeperatedPropertiesId) {
		List<Long> propertyIdList = new ArrayList<Long>();
		// '12, 15' gives [12, 15]; an empty entry, as in '12,,15', throws NumberFormatException.
		for (String propertyId : commaSeperatedPropertiesId.split(",")) {
			propertyIdList.add(Long.valueOf(propertyId.trim()));
		}
		// the DAO's first parameter is the template's id
		if (memberBillType.equals(1)) {
			// Type 1 sets the regular template; every other type takes the else branch and sets
			// the supplementary one.
			billDaoAPI.setBillTemplateToPropertyIdList(billTemplateId, propertyIdList);
		} else {
			billDaoAPI.setSupplimentaryBillTemplateToPropertyIdList(billTemplateId, propertyIdList);
		}
	}

	/**
	 * The bills of one period (period, and memberBillType, 1 when not sent), one page of the grid.
	 */
	@Override
	public void showPropertyBillDetailsGrid(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap, GridJSON gridJSON) {
		GridJSON pageGridJSON = getGridJSON(requestParameterMap);
		// Only the page number and row count are copied into the caller's gridJSON; its other
		// settings reach the DAO unchanged.
		gridJSON.setPageNumber(pageGridJSON.getPageNumber());
		gridJSON.setRowNumbers(pageGridJSON.getRowNumbers());
		// period is read as dd/MM/yyyy, for example '01/04/2024' for April 2024.
		Date billPeriod = parsePeriod(getParameter(requestParameterMap, "period"));
		String memberBillTypeParameter = getParameter(requestParameterMap, "memberBillType");
		// Defaults to the regular bill type.
		Integer memberBillType = memberBillTypeParameter == null ? 1 : Integer.valueOf(memberBillTypeParameter);
		JSONArray rows = new JSONArray();
		for (PropertyBillBO propertyBillBO : billDaoAPI.getPropertyBillBOForPeriod(societyId, billPeriod, memberBillType, gridJSON)) {
			SocietyPropertyBO societyPropertyBO = propertyBillBO.getPropertyBO();
			// Cells are id, bill number, building, property, amount, previous due, interest and
			// total.
			rows.add(GridJSON.gridRow(propertyBillBO.getPropertybillId(), propertyBillBO.getBillNumber(),
					societyPropertyBO.getSocietyBuildingLevelBO().getSocietyBuildingBO().getBuildingName(), societyPropertyBO.getPropertyName(),
					propertyBillBO.getBillAmount(), propertyBillBO.getPreviousDueAmount(), propertyBillBO.getInterestAmount(),
					propertyBillBO.getTotalBillAmount()));
		}
		requestMap.put("jsonObj", gridJSON.toGridString(billDaoAPI.getCountOfPropertyBillBOForPeriod(societyId, billPeriod, memberBillType, gridJSON), rows));
	}

	/**
	 * The twelve months of the fiscal year periodYear, each with whether its bills are generated and whether the
	 * billing cycle generates in it.
	 */
	@Override
	public void getSocietyBillGenerationMonthListFromYear(Long societyId, Integer periodYear, Integer billType, Map<String, Object> requestMap) {
		SimpleDateFormat periodFormat = new SimpleDateFormat(PERIOD_FORMAT);
		SimpleDateFormat monthFormat = new SimpleDateFormat(MONTH_DETAIL_FORMAT);
		Date startDate = CommonUtilImpl.returnFiscalStartDate(periodYear);
		Set<String> generatedPeriodSet = new LinkedHashSet<String>();
		for (Date billPeriod : billDaoAPI.getSocietyBillGeneratedPeriodListFromYear(societyId, startDate, CommonUtilImpl.returnFiscalEndDate(periodYear), billType)) {
			// Dates are formatted to text so matching ignores the time of day and Date object
			// identity.
			generatedPeriodSet.add(periodFormat.format(billPeriod));
		}
		// The cycle defaults to 1 when unset; the cast drops any fraction, so 2.5 becomes 2.
		int billGenerationCycle = (int) getPolicyValue(getBillPolicyMap(societyId, Arrays.asList(BillPolicyType.BILL_GENERATION_CYCLE)),
				BillPolicyType.BILL_GENERATION_CYCLE, billType, 1);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(startDate);
		List<Map<String, Object>> billMonthList = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < 12; i++) {
			Map<String, Object> billMonth = new LinkedHashMap<String, Object>();
			// Periods are compared as dd/MM/yyyy text, so a month counts as generated only when a
			// stored period falls on the same day of the month as the fiscal start.
			String period = periodFormat.format(calendar.getTime());
			billMonth.put("period", period);
			billMonth.put("monthName", monthFormat.format(calendar.getTime()));
			billMonth.put("generated", generatedPeriodSet.contains(period));
			// Calendar months are zero-based, so April is passed as 4.
			billMonth.put("inBillingCycle", CommonUtilImpl.returnModReturnValueforBillMonthCompare(billGenerationCycle, calendar.get(Calendar.MONTH) + 1));
			billMonthList.add(billMonth);
			calendar.add(Calendar.MONTH, 1);
		}
		requestMap.put("billMonthList", billMonthList);
		requestMap.put("periodYear", periodYear);
		requestMap.put("memberBillType", billType);
	}

	/**
	 * The bill and its lines for correcting, with the fields a line may be added for: its template's and the
	 * society's time-specific ones.
	 */
	@Override
	public void societyPropertyDetailBillPage(Long propertyBillId, Map<String, Object> requestMap) {
		PropertyBillBO propertyBillBO = billDaoAPI.getPropertyBillBOById(propertyBillId);
		SocietyPropertyBO societyPropertyBO = propertyBillBO.getPropertyBO();
		// Type 1 uses the property's regular template and any other type the supplementary one;
		// either may be null.
		BillTemplateBO billTemplateBO = propertyBillBO.getMemberBillType().equals(1) ? societyPropertyBO.getBillTemplateBO()
				: societyPropertyBO.getSupplementaryBillTemplateBO();
		List<SocietyTemplateFieldBO> societyTemplateFieldBOList = new ArrayList<SocietyTemplateFieldBO>(
				billDaoAPI.getSocietyBillTemplateFieldBOListBySocietyId(propertyBillBO.getPropertyBillInfoBO().getSocietyBO().getSocietyId(),
						ACTIVE_STATUS_LIST, Arrays.asList(SocietyTemplateFieldBO.TIME_SPECIFIC)));
		if (billTemplateBO != null) {
			// Template columns are placed before the time-specific fields.
			societyTemplateFieldBOList.addAll(0, getTemplateFieldList(billTemplateBO.getBillTemplateId()));
		}
		requestMap.put("propertyBillBO", propertyBillBO);
		requestMap.put("propertyBillDetailBOList", billDaoAPI.getPropertyBillDetailBOByPropertyBillId(propertyBillId));
		requestMap.put("societyTemplateFieldBOList", societyTemplateFieldBOList);
	}

	/**
	 * The lines come as propertyBillDetailId (empty for an added line), societyTemplateFieldId and fieldAmount; a
	 * line with a blank amount is removed. The bill's amount and total follow its lines.
	 */
	@Override
	public void saveModifiedBill(Long societyId, Long propertyBillId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		PropertyBillBO propertyBillBO = billDaoAPI.getPropertyBillBOById(propertyBillId);
		Map<String, PropertyBillDetailBO> propertyBillDetailBOMap = new HashMap<String, PropertyBillDetailBO>();
		for (PropertyBillDetailBO propertyBillDetailBO : billDaoAPI.getPropertyBillDetailBOByPropertyBillId(propertyBillId)) {
			// Lines are keyed by id text to match the ids sent by the form.
			propertyBillDetailBOMap.put(propertyBillDetailBO.getPropertyBillDetailId().toString(), propertyBillDetailBO);
		}
		// Row i is propertyBillDetailIds[i], societyTemplateFieldIds[i] and fieldAmounts[i]. With
		// no rows, no line changes, but the totals are still recomputed and posted.
		String[] propertyBillDetailIds = requestParameterMap.getOrDefault("propertyBillDetailId", new String[0]);
		String[] societyTemplateFieldIds = requestParameterMap.get("societyTemplateFieldId");
		String[] fieldAmounts = requestParameterMap.get("fieldAmount");
		for (int i = 0; i < propertyBillDetailIds.length; i++) {
			// An id that is empty, or not a line of this bill, finds nothing, so the row becomes a
			// new line.
			PropertyBillDetailBO propertyBillDetailBO = propertyBillDetailBOMap.get(propertyBillDetailIds[i].trim());
			String fieldAmount = fieldAmounts[i].trim();
			// A blank amount deletes an existing line, or drops a new row without saving it.
			if (fieldAmount.isEmpty()) {
				if (propertyBillDetailBO != null) {
					billDaoAPI.deletePropertyBillDetailBO(propertyBillDetailBO);
				}
				continue;
			}
			if (propertyBillDetailBO == null) {
				propertyBillDetailBO = new PropertyBillDetailBO();
				propertyBillDetailBO.setPropertyBillBO(propertyBillBO);
				// Only new lines take their column from the form; an existing line keeps its
				// column.
				propertyBillDetailBO.setSocietyTemplateFieldBO(billDaoAPI.getSocietyBillTemplateFieldBO(Long.valueOf(societyTemplateFieldIds[i])));
			}
			propertyBillDetailBO.setFieldAmount(Double.valueOf(fieldAmount));
			billDaoAPI.savePropertyBillDetailBO(propertyBillDetailBO);
		}
		double billAmount = 0;
		// The amount is summed from lines read again after the saves and deletes, so removed lines
		// drop out and added ones count. For example, lines of 500 and 200 with previous due 100
		// and interest 12.5 give an amount of 700 and a total of 812.5.
		for (PropertyBillDetailBO propertyBillDetailBO : billDaoAPI.getPropertyBillDetailBOByPropertyBillId(propertyBillId)) {
			billAmount += propertyBillDetailBO.getFieldAmount();
		}
		propertyBillBO.setBillAmount(billAmount);
		propertyBillBO.setTotalBillAmount(billAmount + propertyBillBO.getPreviousDueAmount() + propertyBillBO.getInterestAmount());
		billDaoAPI.saveProperyBillBO(propertyBillBO);
		// Posting comes after the save, so it sees the bill's new amount and total.
		collectionPosting.postBill(societyId, propertyBillBO);
	}
}
