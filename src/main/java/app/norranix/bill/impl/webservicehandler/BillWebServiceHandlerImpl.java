/*
 * Handles a society's billing screens: it generates one period's bills for a bill type, undoes the
 * last generation, shows chosen bills with a printable report, and sets per-flat amounts of
 * template fields. Each public method reads its input from requestParameterMap or its arguments
 * and answers through requestMap, with results, an errorMessage, or an isSaveSuccess flag.
 * Per-flat amounts are saved as field mappings keyed by property id. Generation adds a line with a
 * mapping's amount for each time-specific field mapped to a flat. Bill numbers come from a
 * per-society, per-fiscal-year sequence: generation reserves numbers and deletion gives them back.
 * Each generated bill is posted to collections and removed from them on deletion.
 */
package app.norranix.bill.impl.webservicehandler;

import static app.norranix.bill.impl.service.BillServiceImpl.ACTIVE_STATUS_LIST;
import static app.norranix.bill.impl.service.BillServiceImpl.getPolicy;
import static app.norranix.bill.impl.service.BillServiceImpl.getPolicyValue;
import static app.norranix.collection.impl.service.CollectionPosting.round;
import static app.norranix.society.impl.service.SocietyServiceImpl.getParameter;

import app.norranix.bill.api.dao.BillDaoAPI;
import app.norranix.bill.api.webservicehandler.BillWebServiceHandlerAPI;
import app.norranix.bill.bo.BillPolicyType;
import app.norranix.bill.bo.BillTemplateBO;
import app.norranix.bill.bo.PropertyBillBO;
import app.norranix.bill.bo.PropertyBillDetailBO;
import app.norranix.bill.bo.PropertyBillInfoBO;
import app.norranix.bill.bo.SocietyTemplateFieldBO;
import app.norranix.bill.bo.SocietyTemplateFieldMappingBO;
import app.norranix.bill.impl.service.BillServiceImpl;
import app.norranix.collection.impl.service.CollectionPosting;
import app.norranix.common.api.dao.CommonDaoAPI;
import app.norranix.common.impl.utilimpl.CommonUtilImpl;
import app.norranix.common.impl.utilimpl.ReportUtilImpl;
import app.norranix.society.api.dao.SocietyDaoAPI;
import app.norranix.society.bo.SocietyPolicyBO;
import app.norranix.society.bo.SocietyPropertyBO;

import ar.com.fdvs.dj.core.DynamicJasperHelper;
import ar.com.fdvs.dj.core.layout.ClassicLayoutManager;
import ar.com.fdvs.dj.domain.Style;
import ar.com.fdvs.dj.domain.builders.FastReportBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRMapCollectionDataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Transactional at class level, so each public method runs in one Spring transaction. A
 * generation's many saves, sequence reservations and postings commit or roll back together.
 */
@Service
@Transactional
public class BillWebServiceHandlerImpl implements BillWebServiceHandlerAPI {

	/**
	 * The five bill policies that generation reads, fetched in one query into a map keyed by
	 * policy id and then by bill type.
	 */
	private static final List<Long> GENERATION_POLICY_ID_LIST = Arrays.asList(BillPolicyType.BILL_GENERATION_CYCLE, BillPolicyType.BILL_DUE_DAYS,
			BillPolicyType.INTEREST_ON_ARREARS, BillPolicyType.BILL_NUMBER_PREFIX, BillPolicyType.BILL_NUMBER_SUFFIX);

	@Autowired
	private BillDaoAPI billDaoAPI;

	@Autowired
	private SocietyDaoAPI societyDaoAPI;

	@Autowired
	private CommonDaoAPI commonDaoAPI;

	/**
	 * Receives each generated bill once its totals are set, and drops each bill that deletion
	 * removes.
	 */
	@Autowired
	private CollectionPosting collectionPosting;

	/**
	 * Only bill type 1 numbers from the regular bill sequence; every other type numbers from the
	 * supplementary one. Generation and deletion both pick the module here, so deletion rewinds
	 * the same counter that generation advanced.
	 */
	private static Integer getSequenceModuleId(Integer memberBillType) {
		return memberBillType.equals(1) ? BillPolicyType.BILL_SEQUENCE_MODULE_ID : BillPolicyType.SUPPLEMENTARY_BILL_SEQUENCE_MODULE_ID;
	}

	/**
	 * The amount is rounded before it is stored, and the stored value is returned. The bill amount
	 * the caller sums therefore matches the sum of the saved lines.
	 */
	private double saveBillLine(PropertyBillBO propertyBillBO, SocietyTemplateFieldBO societyTemplateFieldBO, double fieldAmount) {
		PropertyBillDetailBO propertyBillDetailBO = new PropertyBillDetailBO();
		propertyBillDetailBO.setPropertyBillBO(propertyBillBO);
		propertyBillDetailBO.setSocietyTemplateFieldBO(societyTemplateFieldBO);
		propertyBillDetailBO.setFieldAmount(round(fieldAmount));
		billDaoAPI.savePropertyBillDetailBO(propertyBillDetailBO);
		return propertyBillDetailBO.getFieldAmount();
	}

	/**
	 * Generates the bills of memberBillType for the period (its first day) when the billing cycle generates in its
	 * month and it has none yet: a numbered bill for each flat of each template of that type, with a line for each
	 * template field (its amount, or its rate times the flat's area) and for each time-specific field of the period's
	 * months mapped to the flat (the mapping's amount), plus the previous bill's unpaid amount and, where the society's
	 * policy sets a yearly rate, that rate's interest on it for the months of the cycle.
	 */
	@Override
	public void generateSocietyBillByPeriod(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		Integer memberBillType = Integer.valueOf(getParameter(requestParameterMap, "memberBillType"));
		Date billPeriod = BillServiceImpl.parsePeriod(getParameter(requestParameterMap, "period"));
		Map<Long, Map<Integer, SocietyPolicyBO>> policyMap = billDaoAPI.getSocietyPolicyBOMap(societyId, GENERATION_POLICY_ID_LIST, Arrays.asList(memberBillType));
		// The cycle is a number of months. It sets both the period's end and the share of the
		// yearly interest rate charged per bill.
		int billGenerationCycle = (int) getPolicyValue(policyMap, BillPolicyType.BILL_GENERATION_CYCLE, memberBillType, 1);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(billPeriod);
		// Calendar.MONTH is zero-based, so the +1 gives the month as 1 to 12. For a period
		// starting 1 April, 4 is passed to the cycle check.
		if (!CommonUtilImpl.returnModReturnValueforBillMonthCompare(billGenerationCycle, calendar.get(Calendar.MONTH) + 1)) {
			requestMap.put("errorMessage", "The billing cycle generates no bills in this month");
			return;
		}
		// the DAO's third parameter is the bill type
		if (billDaoAPI.getPropertyBillInfoBO(societyId, billPeriod, memberBillType) != null) {
			requestMap.put("errorMessage", "The bills of this period are generated already");
			return;
		}
		// The period end is the day before the next cycle starts. For example, 1 April with a
		// 3-month cycle goes to 1 July, then back one day to 30 June.
		calendar.add(Calendar.MONTH, billGenerationCycle);
		calendar.add(Calendar.DAY_OF_MONTH, -1);
		Date billPeriodTo = calendar.getTime();
		// A single timestamp serves as generation date, bill date and base of the due date, so all
		// of them agree across every bill of the run.
		Date today = new Date();
		calendar.setTime(today);
		// The due date counts from today, not from the period. With 15 due days and generation on
		// 3 April, bills are due on 18 April.
		calendar.add(Calendar.DAY_OF_MONTH, (int) getPolicyValue(policyMap, BillPolicyType.BILL_DUE_DAYS, memberBillType, 0));
		Date billDueDate = calendar.getTime();
		double interestRate = getPolicyValue(policyMap, BillPolicyType.INTEREST_ON_ARREARS, memberBillType, 0);
		// The fiscal year is taken from the period, not from today, so numbering follows the
		// period's year. Deletion derives it the same way to rewind the same counter.
		Integer fiscalYear = CommonUtilImpl.returnFiscalYear(billPeriod);

		PropertyBillInfoBO propertyBillInfoBO = new PropertyBillInfoBO();
		propertyBillInfoBO.setSocietyBO(societyDaoAPI.getSocietyDetails(societyId));
		propertyBillInfoBO.setMemberBillType(memberBillType);
		propertyBillInfoBO.setBillPeriod(billPeriod);
		propertyBillInfoBO.setBillPeriodTo(billPeriodTo);
		propertyBillInfoBO.setBillGenerationDate(today);
		// The generation record is saved before any bill, because each bill refers to it.
		billDaoAPI.savePropertyBillInfoBO(propertyBillInfoBO);

		// Only time-specific fields of this bill type that fall between the period's start and end
		// are loaded. Every-bill fields are loaded per template below.
		List<SocietyTemplateFieldBO> dynamicFieldBOList = billDaoAPI.getDynamicSocietyBillTemplateFieldBOForPeriod(societyId, billPeriod, billPeriodTo,
				ACTIVE_STATUS_LIST, Arrays.asList(SocietyTemplateFieldBO.TIME_SPECIFIC), Arrays.asList(memberBillType));
		Map<Long, List<SocietyTemplateFieldBO>> propertyDynamicFieldMap = billDaoAPI.getMapOfDynamicFieldElementIdWithSocietyTemplateFieldBO(dynamicFieldBOList);
		// When no time-specific field falls in the period, the mapping query is skipped and an
		// empty map is used. Nothing is looked up in it then, since propertyDynamicFieldMap is
		// built from the same empty list.
		Map<Long, Map<Long, SocietyTemplateFieldMappingBO>> dynamicFieldMappingMap = dynamicFieldBOList.isEmpty() ? Collections.emptyMap()
				: billDaoAPI.getDynamicFieldMappingMapForTagWithTemplateId(dynamicFieldBOList);
		int numberOfBills = 0;
		// One bill is made for each flat of each active template of this type. numberOfBills
		// counts them across all templates.
		for (BillTemplateBO billTemplateBO : billDaoAPI.getSocietyBillTemplateBOList(societyId, Arrays.asList(memberBillType), ACTIVE_STATUS_LIST)) {
			// the DAO's second and third parameters are the status and repetition rule lists
			List<SocietyTemplateFieldBO> templateFieldBOList = billDaoAPI.getSocietyBillTemplateFieldBOListByTemplateId(billTemplateBO.getBillTemplateId(),
					ACTIVE_STATUS_LIST, Arrays.asList(SocietyTemplateFieldBO.EVERY_BILL));
			for (SocietyPropertyBO societyPropertyBO : billDaoAPI.getSocietyPropertyBOListForBillTemplate(billTemplateBO.getBillTemplateId(), memberBillType,
					ACTIVE_STATUS_LIST)) {
				Long propertyId = societyPropertyBO.getSocietyPropertyId();
				// The last earlier bill is read before the new bill is saved, so its unpaid amount
				// can be carried forward. A flat with no earlier bill of this type carries
				// nothing.
				PropertyBillBO previousBillBO = billDaoAPI.getLatestPropertyBillBO(propertyId, memberBillType);
				PropertyBillBO propertyBillBO = new PropertyBillBO();
				propertyBillBO.setPropertyBO(societyPropertyBO);
				propertyBillBO.setPropertyBillInfoBO(propertyBillInfoBO);
				propertyBillBO.setMemberBillType(memberBillType);
				propertyBillBO.setBillForPeriod(billPeriod);
				propertyBillBO.setBillDate(today);
				propertyBillBO.setBillDueDate(billDueDate);
				// Each bill reserves one number from the sequence. The numbers are handed out in
				// loop order, with the period and the prefix and suffix policies worked into the
				// bill number.
				propertyBillBO.setBillNumber(CommonUtilImpl.getPrefixSuffixStringforBillNumber(billPeriod,
						getPolicy(policyMap, BillPolicyType.BILL_NUMBER_PREFIX, memberBillType), getPolicy(policyMap, BillPolicyType.BILL_NUMBER_SUFFIX, memberBillType),
						commonDaoAPI.getAndReserveNextSequence(societyId, getSequenceModuleId(memberBillType), 1L, fiscalYear)));
				// The bill is saved before its lines so that each line can refer to it. It is
				// saved again at the end, once its amounts are known.
				billDaoAPI.saveProperyBillBO(propertyBillBO);
				double billAmount = 0;
				for (SocietyTemplateFieldBO societyTemplateFieldBO : templateFieldBOList) {
					// A flat with no recorded area counts as 0 square feet, so its per-square-foot
					// lines come to 0.
					double propertyArea = societyPropertyBO.getPropertyArea() == null ? 0 : societyPropertyBO.getPropertyArea();
					// A per-square-foot field multiplies its rate by the area, for example 2.5 ×
					// 800 = 2000. Any other calculation type uses the field value as the amount (×
					// 1).
					billAmount += saveBillLine(propertyBillBO, societyTemplateFieldBO, societyTemplateFieldBO.getFieldValue()
							* (SocietyTemplateFieldBO.PER_SQUARE_FOOT.equals(societyTemplateFieldBO.getFieldCalculationType()) ? propertyArea : 1));
				}
				// Flats with no time-specific field in the period get an empty list here, and so
				// no extra lines.
				for (SocietyTemplateFieldBO societyTemplateFieldBO : propertyDynamicFieldMap.getOrDefault(propertyId, Collections.emptyList())) {
					// The amount is looked up first by the field's id, then by the flat's property
					// id. The flat's own mapped value is billed, not the field's default value.
					billAmount += saveBillLine(propertyBillBO, societyTemplateFieldBO,
							dynamicFieldMappingMap.get(societyTemplateFieldBO.getSocietyTemplateFiledId()).get(propertyId).getFieldMappingValue());
				}
				// An overpaid earlier bill gives a negative carried amount. That amount lowers the
				// new total but draws no interest, because of the check on the next line.
				double previousDueAmount = previousBillBO == null ? 0 : round(previousBillBO.getTotalBillAmount() - previousBillBO.getPaidAmount());
				// The yearly rate is charged for the cycle's share of a year. For example, 1000
				// due at 12% with a 3-month cycle gives 1000 × 12 / 100 × 3 / 12 = 30.
				double interestAmount = previousDueAmount > 0 ? round(previousDueAmount * interestRate / 100 * billGenerationCycle / 12) : 0;
				propertyBillBO.setBillAmount(round(billAmount));
				propertyBillBO.setPreviousDueAmount(previousDueAmount);
				propertyBillBO.setInterestAmount(interestAmount);
				// The total is the rounded sum of the lines' amount, the carried amount and the
				// interest, each already rounded. For example, 2000 + 1000 + 30 = 3030.
				propertyBillBO.setTotalBillAmount(round(billAmount + previousDueAmount + interestAmount));
				billDaoAPI.saveProperyBillBO(propertyBillBO);
				// The bill is posted only after the second save, so collections see its final
				// total.
				collectionPosting.postBill(societyId, propertyBillBO);
				numberOfBills++;
			}
		}
		// numberOfBills is set only after every template and flat is done. The record saved
		// earlier is updated in place.
		propertyBillInfoBO.setNumberOfBills(numberOfBills);
		// the DAO takes (societyId, billType, periodFrom, periodTo, generationDate), whatever its interface's names say
		billDaoAPI.setBillGenerationDetailsForSociety(societyId, memberBillType, billPeriod, billPeriodTo, today);
		// The success flag is set only when generation runs to the end. Both early returns leave
		// just an errorMessage.
		requestMap.put("isSaveSuccess", true);
	}

	/**
	 * Removes the last generated period's bills of memberBillType and gives their numbers back, unless a bill of it
	 * is paid already.
	 */
	@Override
	public void deleteLastPeriodBillGeneration(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		Integer memberBillType = Integer.valueOf(getParameter(requestParameterMap, "memberBillType"));
		// When nothing of this bill type has been generated, the method returns without an error
		// message or a success flag.
		PropertyBillInfoBO propertyBillInfoBO = billDaoAPI.getLatestSocietyBillGenerationPropertyInfoBO(societyId, memberBillType);
		if (propertyBillInfoBO == null) {
			return;
		}
		// the DAO's first parameter is the society's id
		if (billDaoAPI.getCountOfPropertyBillPaymentBO(societyId, propertyBillInfoBO.getBillPeriod(), memberBillType) > 0) {
			requestMap.put("errorMessage", "A bill of the last period is paid already");
			return;
		}
		List<PropertyBillBO> propertyBillBOList = billDaoAPI.getPropertyBillBOForPeriod(societyId, propertyBillInfoBO.getBillPeriod(), memberBillType);
		// For each bill, its lines go first, then its posting, then the bill itself, so that
		// nothing left refers to a removed bill.
		for (PropertyBillBO propertyBillBO : propertyBillBOList) {
			for (PropertyBillDetailBO propertyBillDetailBO : billDaoAPI.getPropertyBillDetailBOByPropertyBillId(propertyBillBO.getPropertybillId())) {
				billDaoAPI.deletePropertyBillDetailBO(propertyBillDetailBO);
			}
			collectionPosting.removeBill(propertyBillBO);
			billDaoAPI.deleteProperyBillBO(propertyBillBO);
		}
		// The sequence goes back by the number of bills removed, in the same module and in the
		// period's fiscal year. Deleting 40 bills rewinds 40 numbers. An empty period leaves the
		// sequence alone.
		if (!propertyBillBOList.isEmpty()) {
			commonDaoAPI.decreaseSequence(societyId, getSequenceModuleId(memberBillType), propertyBillBOList.size(),
					CommonUtilImpl.returnFiscalYear(propertyBillInfoBO.getBillPeriod()));
		}
		// The generation record is removed last, after all bills that refer to it.
		billDaoAPI.deletePropertyBillInfoBO(propertyBillInfoBO);
		requestMap.put("isSaveSuccess", true);
	}

	/**
	 * Builds one report row. The keys must match the field names of getJasperPrint's columns. The
	 * flat is shown as the building name, a space, then the flat name.
	 */
	public static Map<String, Object> getReportRow(PropertyBillBO propertyBillBO, String particular, Double amount) {
		SocietyPropertyBO societyPropertyBO = propertyBillBO.getPropertyBO();
		Map<String, Object> reportRow = new HashMap<String, Object>();
		reportRow.put("billNumber", propertyBillBO.getBillNumber());
		reportRow.put("propertyName", societyPropertyBO.getSocietyBuildingLevelBO().getSocietyBuildingBO().getBuildingName() + " " + societyPropertyBO.getPropertyName());
		reportRow.put("period", new SimpleDateFormat(BillServiceImpl.MONTH_DETAIL_FORMAT).format(propertyBillBO.getBillForPeriod()));
		reportRow.put("particular", particular);
		reportRow.put("amount", amount);
		return reportRow;
	}

	/**
	 * The bills with their lines (propertyBillBOList, propertyBillDetailBOMap by bill id) and, under "jp", a report of
	 * each bill's lines, unpaid previous amount, interest and total.
	 */
	@Override
	public void societyPropertyDetailBillPage(List<Long> propertyBillIdList, Long societyId, Map<String, Object> requestMap) {
		// Bills come back in the DAO's order, which fixes the order of the report's rows.
		List<PropertyBillBO> propertyBillBOList = billDaoAPI.getPropertyBillBOForBillIdList(propertyBillIdList);
		Map<Long, List<PropertyBillDetailBO>> propertyBillDetailBOMap = new HashMap<Long, List<PropertyBillDetailBO>>();
		List<Map<String, ?>> reportRowList = new ArrayList<Map<String, ?>>();
		for (PropertyBillBO propertyBillBO : propertyBillBOList) {
			// The same line list fills both the page's map, keyed by bill id, and the report rows.
			List<PropertyBillDetailBO> propertyBillDetailBOList = billDaoAPI.getPropertyBillDetailBOByPropertyBillId(propertyBillBO.getPropertybillId());
			propertyBillDetailBOMap.put(propertyBillBO.getPropertybillId(), propertyBillDetailBOList);
			for (PropertyBillDetailBO propertyBillDetailBO : propertyBillDetailBOList) {
				reportRowList.add(getReportRow(propertyBillBO, propertyBillDetailBO.getSocietyTemplateFieldBO().getFieldName(), propertyBillDetailBO.getFieldAmount()));
			}
			// Each bill adds one row per line, then three summary rows. A bill with two lines
			// gives five rows. The Total row is the bill's full total, carried dues and interest
			// included.
			reportRowList.add(getReportRow(propertyBillBO, "Previous dues", propertyBillBO.getPreviousDueAmount()));
			reportRowList.add(getReportRow(propertyBillBO, "Interest", propertyBillBO.getInterestAmount()));
			reportRowList.add(getReportRow(propertyBillBO, "Total", propertyBillBO.getTotalBillAmount()));
		}
		requestMap.put("propertyBillBOList", propertyBillBOList);
		requestMap.put("propertyBillDetailBOMap", propertyBillDetailBOMap);
		requestMap.put("jp", getJasperPrint(societyDaoAPI.getSocietyDetails(societyId).getSocietyName() + " - Bills", reportRowList));
	}

	/** A report of getReportRow's rows (bills, and the receipts of payments). */
	public static JasperPrint getJasperPrint(String title, List<Map<String, ?>> reportRowList) {
		// The column widths are relative, and setUseFullPageWidth stretches them across the page.
		Style textStyle = ReportUtilImpl.getTextFieldColumDetailReportStyle();
		Style headerStyle = ReportUtilImpl.getColumnHeaderStyle();
		try {
			FastReportBuilder reportBuilder = new FastReportBuilder();
			reportBuilder.addColumn("Bill No.", "billNumber", String.class.getName(), 60, textStyle, headerStyle)
					.addColumn("Flat", "propertyName", String.class.getName(), 80, textStyle, headerStyle)
					.addColumn("Period", "period", String.class.getName(), 50, textStyle, headerStyle)
					.addColumn("Particulars", "particular", String.class.getName(), 120, textStyle, headerStyle)
					.addColumn("Amount", "amount", Double.class.getName(), 60, ReportUtilImpl.getNumberFieldColumDetailReportStyle(), headerStyle)
					.setTitle(title).setTitleStyle(ReportUtilImpl.getHeaderStyle())
					.setUseFullPageWidth(true);
			// Each row map becomes one report record, with its keys read as field names.
			return DynamicJasperHelper.generateJasperPrint(reportBuilder.build(), new ClassicLayoutManager(), new JRMapCollectionDataSource(reportRowList));
		} catch (Exception e) {
			// Report-building failures come as checked exceptions and are rethrown unchecked, so
			// callers need no throws clause.
			throw new IllegalStateException(e);
		}
	}

	@Override
	public void getIndividualDynamicBillFieldValueConfigurationPage(Long societyTemplateFieldId, Map<String, String[]> requestParameterMap,
			Map<String, Object> requestMap) {
		SocietyTemplateFieldBO societyTemplateFieldBO = billDaoAPI.getSocietyBillTemplateFieldBO(societyTemplateFieldId);
		requestMap.put("societyTemplateFieldBO", societyTemplateFieldBO);
		// Buildings are taken from the field's own society, not from a request parameter.
		requestMap.put("societyBuildingBOList", societyDaoAPI.getSocietyBuildingList(societyTemplateFieldBO.getSocietyBO().getSocietyId(), ACTIVE_STATUS_LIST));
		requestMap.put("propertyStructureTypeBOList", societyDaoAPI.getAllPropertyStructureTypeBOList());
	}

	/**
	 * Reads the comma-separated "ids" parameter and trims each entry. "3, 7" gives [3, 7], and a
	 * trailing comma is dropped by split. An empty middle entry, as in "3,,7", or any non-number
	 * throws NumberFormatException.
	 */
	private static List<Long> getIdList(Map<String, String[]> requestParameterMap) {
		List<Long> idList = new ArrayList<Long>();
		for (String id : getParameter(requestParameterMap, "ids").split(",")) {
			idList.add(Long.valueOf(id.trim()));
		}
		return idList;
	}

	/**
	 * The field (societyTemplateFieldBO), the society's flats of the chosen structure types or buildings
	 * (societyPropertyBOList) and the field's amount for those mapped (fieldMappingValueMap by property id).
	 */
	private void putPropertyFieldValues(Long societyTemplateFieldId, List<Long> idList, boolean byBuilding, Map<String, Object> requestMap) {
		// The flats are all active flats of the field's society, kept when their building id or
		// structure type id is among the chosen ids.
		SocietyTemplateFieldBO societyTemplateFieldBO = billDaoAPI.getSocietyBillTemplateFieldBO(societyTemplateFieldId);
		List<SocietyPropertyBO> societyPropertyBOList = new ArrayList<SocietyPropertyBO>();
		for (SocietyPropertyBO societyPropertyBO : societyDaoAPI.getSocietyPropertyBOList(societyTemplateFieldBO.getSocietyBO().getSocietyId(), ACTIVE_STATUS_LIST,
				Arrays.asList(false))) {
			// A flat without a structure type gets a null id. getIdList never yields null, so in
			// structure-type mode such flats are always left out.
			Long id = byBuilding ? societyPropertyBO.getSocietyBuildingLevelBO().getSocietyBuildingBO().getSocietyBuildingId()
					: societyPropertyBO.getPropertyStructureTypeBO() == null ? null : societyPropertyBO.getPropertyStructureTypeBO().getPropertyStructureTypeId();
			if (idList.contains(id)) {
				societyPropertyBOList.add(societyPropertyBO);
			}
		}
		// the DAO's first parameter is the field's id
		List<SocietyTemplateFieldMappingBO> societyTemplateFieldMappingBOList = byBuilding
				? billDaoAPI.getSocietyBillTemplateFieldMappingBOListFromBuildingId(societyTemplateFieldId, idList)
				: billDaoAPI.getSocietyBillTemplateFieldMappingBOListFromBuildingStructureTypeIdList(societyTemplateFieldId, idList);
		// The existing amounts are keyed by the mapping's element id, which is the property id
		// that the save method stores. The page can therefore match each listed flat to its
		// current amount.
		Map<Long, Double> fieldMappingValueMap = new HashMap<Long, Double>();
		for (SocietyTemplateFieldMappingBO societyTemplateFieldMappingBO : societyTemplateFieldMappingBOList) {
			fieldMappingValueMap.put(societyTemplateFieldMappingBO.getElementId(), societyTemplateFieldMappingBO.getFieldMappingValue());
		}
		requestMap.put("societyTemplateFieldBO", societyTemplateFieldBO);
		requestMap.put("societyPropertyBOList", societyPropertyBOList);
		requestMap.put("fieldMappingValueMap", fieldMappingValueMap);
	}

	@Override
	public void getIndividualDynamicBillFieldValueConfigurationFromPropertyStructureIds(Long societyTemplateFieldId,
			Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		// Selects flats by the structure type ids given in "ids".
		putPropertyFieldValues(societyTemplateFieldId, getIdList(requestParameterMap), false, requestMap);
	}

	@Override
	public void getIndividualDynamicBillFieldValueConfigurationFromBuildingNameIds(Long societyTemplateFieldId, Map<String, String[]> requestParameterMap,
			Map<String, Object> requestMap) {
		// Selects flats by the building ids given in "ids".
		putPropertyFieldValues(societyTemplateFieldId, getIdList(requestParameterMap), true, requestMap);
	}

	/**
	 * The amounts come as societyPropertyId and fieldMappingValue; a blank amount unmaps the flat.
	 */
	@Override
	public void saveIndividualDynamicBillFieldValueConfigurationPage(Long societyTemplateFieldId, Map<String, String[]> requestParameterMap,
			Map<String, Object> requestMap) {
		SocietyTemplateFieldBO societyTemplateFieldBO = billDaoAPI.getSocietyBillTemplateFieldBO(societyTemplateFieldId);
		// societyPropertyId and fieldMappingValue are parallel arrays. The i-th amount belongs to
		// the i-th flat, so fieldMappingValue needs at least as many entries as there are flat
		// ids. With no flat ids, nothing is saved.
		String[] propertyIds = requestParameterMap.getOrDefault("societyPropertyId", new String[0]);
		String[] fieldMappingValues = requestParameterMap.get("fieldMappingValue");
		for (int i = 0; i < propertyIds.length; i++) {
			Long propertyId = Long.valueOf(propertyIds[i]);
			// the DAO takes (templateFieldId, elementId), whatever its interface's names say
			SocietyTemplateFieldMappingBO societyTemplateFieldMappingBO = billDaoAPI.getSocietyBillTemplateFieldMappingBO(societyTemplateFieldId, propertyId);
			// A blank amount removes the flat's mapping if it has one, or does nothing if it has
			// none. A blank amount is never stored as zero.
			if (fieldMappingValues[i].trim().isEmpty()) {
				if (societyTemplateFieldMappingBO != null) {
					billDaoAPI.deleteSocietyBillTemplateFieldMappingBO(societyTemplateFieldMappingBO);
				}
				continue;
			}
			// A new mapping ties the field to the flat as a PROPERTY element. An existing mapping
			// keeps its links and only gets the new amount.
			if (societyTemplateFieldMappingBO == null) {
				societyTemplateFieldMappingBO = new SocietyTemplateFieldMappingBO();
				societyTemplateFieldMappingBO.setSocietyTemplateFieldBo(societyTemplateFieldBO);
				societyTemplateFieldMappingBO.setElementTypeId(SocietyTemplateFieldMappingBO.PROPERTY);
				societyTemplateFieldMappingBO.setElementId(propertyId);
			}
			// A non-numeric amount throws NumberFormatException. Under Spring's default rollback
			// for runtime exceptions, that also undoes the mappings this call saved before it.
			societyTemplateFieldMappingBO.setFieldMappingValue(Double.valueOf(fieldMappingValues[i].trim()));
			billDaoAPI.saveSocietyBillTemplateFieldMappingBO(societyTemplateFieldMappingBO);
		}
	}
}
