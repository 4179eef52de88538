/*
 * Fills the request map for the admin screens: advertisements with their page and category
 * mappings, TDS nature-of-payment rates, letter and circular folders, users, system sub-ledgers,
 * societies and their net-banking setup. Each method reads ids from the posted parameters through
 * getLongParameter, calls the DAOs or other handlers, and puts the results under keys the views
 * read. Grid methods hand a list and a row lambda to putGridJSON. Edit pages first run their
 * create or add counterpart to load the option lists, then replace the form object. Save methods
 * build their BO with the private bind helper, and calls through the Spring bean run in a
 * transaction.
 */
package app.norranix.admin.impl.webservicehandler;

import static app.norranix.account.impl.service.AccountServiceImpl.ALL_LEDGER_STATUS;
import static app.norranix.account.impl.service.AccountServiceImpl.BOTH_FLAGS;
import static app.norranix.account.impl.service.AccountServiceImpl.putGridJSON;
import static app.norranix.society.impl.service.SocietyServiceImpl.getLongParameter;

import app.norranix.account.api.dao.AccountDaoAPI;
import app.norranix.account.api.service.AccountServiceAPI;
import app.norranix.account.api.webservicehandler.AccountWebServiceHandlerAPI;
import app.norranix.account.bo.AccountLedgerSubTypeBO;
import app.norranix.account.editor.AccountLedgerSubTypeBOEditor;
import app.norranix.admin.api.dao.AdminDaoAPI;
import app.norranix.admin.api.webservicehandler.AdminWebServiceHandlerAPI;
import app.norranix.admin.bo.LetterCirculerCategory;
import app.norranix.advertise.api.dao.AdvertiseDaoAPI;
import app.norranix.advertise.bo.AdvertiseDetailsBO;
import app.norranix.advertise.bo.AdvertiseDetailsCategoryMappingBO;
import app.norranix.advertise.bo.AdvertiseDetailsPageMappingBO;
import app.norranix.advertise.bo.Category;
import app.norranix.advertise.bo.PageCode;
import app.norranix.common.api.webservicehandler.CommonWebServiceHandlerAPI;
import app.norranix.common.bo.GridJSON;
import app.norranix.common.controller.ParentAjaxMultiActionController;
import app.norranix.incometax.api.dao.IncomeTaxDaoAPI;
import app.norranix.incometax.bo.TDSDeducteeTypeBO;
import app.norranix.incometax.bo.TDSNatureOfPaymentBO;
import app.norranix.incometax.bo.TDSPaymentTaxRateDetailsBO;
import app.norranix.incometax.editor.TDSDeducteeTypeBOEditor;
import app.norranix.incometax.editor.TDSNatureOfPaymentBOEditor;
import app.norranix.society.api.dao.SocietyDaoAPI;
import app.norranix.society.bo.SocietyBO;
import app.norranix.user.api.dao.UserDaoAPI;
import app.norranix.user.bo.UserBO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;

import org.springframework.beans.MutablePropertyValues;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.propertyeditors.CustomDateEditor;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.WebDataBinder;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

@Service
@Transactional
public class AdminWebServiceHandlerImpl implements AdminWebServiceHandlerAPI {

	/**
	 * Ledger type head whose active sub-ledgers are offered as bank ledgers on the net-banking
	 * page; it is passed as the head id to the sub-ledger query.
	 */
	private static final Long BANK_ACCOUNTS_HEAD_ID = 1L;

	@Autowired
	private AdminDaoAPI adminDaoAPI;

	@Autowired
	private AdvertiseDaoAPI advertiseDaoAPI;

	@Autowired
	private AccountDaoAPI accountDaoAPI;

	@Autowired
	private AccountServiceAPI accountServiceAPI;

	@Autowired
	private AccountWebServiceHandlerAPI accountWebServiceHandlerAPI;

	@Autowired
	private CommonWebServiceHandlerAPI commonWebServiceHandlerAPI;

	@Autowired
	private IncomeTaxDaoAPI incomeTaxDaoAPI;

	@Autowired
	private SocietyDaoAPI societyDaoAPI;

	@Autowired
	private UserDaoAPI userDaoAPI;

	/** The list page loads its rows through the grid. */
	@Override
	public void manageAdvertisementPage(Map<String, Object> requestMap) {
	}

	/**
	 * Puts an empty advertisement as the form object, plus every page code and category as the
	 * options the form lists; the edit page reuses this and then replaces the form object.
	 */
	@Override
	public void createAdvertisementDetailsPage(Map<String, Object> requestMap) {
		requestMap.put("advertiseDetailsBO", new AdvertiseDetailsBO());
		requestMap.put("allPageCodeList", advertiseDaoAPI.getAllPageCodeList());
		requestMap.put("allCategoryList", advertiseDaoAPI.getAllCategoryList());
	}

	@Override
	public void editAdvertisementDetailsPage(Long advertiseDetailsId, Map<String, Object> requestMap) {
		// Runs first so the option lists are present; the loaded advertisement then overwrites the
		// empty form object put there.
		createAdvertisementDetailsPage(requestMap);
		AdvertiseDetailsBO advertiseDetailsBO = advertiseDaoAPI.getAdvertiseDetailsBO(advertiseDetailsId);
		// The form reads the transient pick lists, so the stored mapping rows are copied into
		// them; without this the edit form would show no page or category picked.
		for (AdvertiseDetailsPageMappingBO pageMappingBO : advertiseDetailsBO.getPageMappingList()) {
			advertiseDetailsBO.getPageCodeList().add(pageMappingBO.getPageCode());
		}
		for (AdvertiseDetailsCategoryMappingBO categoryMappingBO : advertiseDetailsBO.getCategoryMappingList()) {
			advertiseDetailsBO.getCategoryList().add(categoryMappingBO.getCategory());
		}
		requestMap.put("advertiseDetailsBO", advertiseDetailsBO);
	}

	/** Saves the form and replaces the advertisement's page and category mappings by the ones picked. */
	@Override
	public void saveAdvertisementDetailsPage(AdvertiseDetailsBO advertiseDetailsBO, Map<String, String[]> requestParameterMap,
			Map<String, Object> requestMap) {
		// Only an existing advertisement has mapping rows, and a new one (null id) has none to
		// delete. The rows are bulk-deleted before new ones are built, because deleting after the
		// save would also remove the rows just written.
		if (advertiseDetailsBO.getAdvertiseDetailsId() != null) {
			advertiseDaoAPI.deleteAdvertiseDetailsPageMappingBO(advertiseDetailsBO.getAdvertiseDetailsId());
			advertiseDaoAPI.deleteAdvertiseDetailsCategoryMappingBO(advertiseDetailsBO.getAdvertiseDetailsId());
		}
		// Each picked page becomes a mapping row pointing back at the advertisement, which fills
		// ADVERTISE_DETAILS_ID. A page picked twice gives two rows. An empty pick leaves the
		// advertisement on no page, which keeps it out of the admin grid and the public feed,
		// since both queries need a page mapping.
		for (PageCode pageCode : advertiseDetailsBO.getPageCodeList()) {
			AdvertiseDetailsPageMappingBO pageMappingBO = new AdvertiseDetailsPageMappingBO();
			pageMappingBO.setAdvertiseDetailsBO(advertiseDetailsBO);
			pageMappingBO.setPageCode(pageCode);
			advertiseDetailsBO.getPageMappingList().add(pageMappingBO);
		}
		for (Category category : advertiseDetailsBO.getCategoryList()) {
			AdvertiseDetailsCategoryMappingBO categoryMappingBO = new AdvertiseDetailsCategoryMappingBO();
			categoryMappingBO.setAdvertiseDetailsBO(advertiseDetailsBO);
			categoryMappingBO.setCategory(category);
			advertiseDetailsBO.getCategoryMappingList().add(categoryMappingBO);
		}
		// The cascade on both mapping lists saves the new rows together with the advertisement.
		advertiseDaoAPI.saveAdvertiseDetailsBO(advertiseDetailsBO);
	}

	/** All advertisements and sponsors shown on any page; rows: provider, title, type, status. */
	@Override
	public void manageAdvertisementGridDetails(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		// Every page id is passed, so the query returns each advertisement mapped to at least one
		// page; one with no page mapping is not listed. Both provider types and both statuses are
		// asked for.
		List<Integer> pageCodeList = new ArrayList<Integer>();
		for (PageCode pageCode : advertiseDaoAPI.getAllPageCodeList()) {
			pageCodeList.add(pageCode.getId());
		}
		List<AdvertiseDetailsBO> advertiseDetailsBOList = advertiseDaoAPI.getAdvertiseDetails(pageCodeList, Arrays.asList(
				AdvertiseDetailsBO.PROVIDER_TYPE_ADVERTISEMENT, AdvertiseDetailsBO.PROVIDER_TYPE_SPONSOR),
				Arrays.asList(AdvertiseDetailsBO.STATUS_ACTIVE, AdvertiseDetailsBO.STATUS_INACTIVE));
		// Rows carry the id, then provider, title, type and status. Any provider type other than
		// sponsor shows as Advertisement, and any status other than active, null included, shows
		// as Inactive.
		putGridJSON(requestParameterMap, new GridJSON(), advertiseDetailsBOList, null, advertiseDetailsBO -> GridJSON.gridRow(
				advertiseDetailsBO.getAdvertiseDetailsId(), advertiseDetailsBO.getProviderName(), advertiseDetailsBO.getAdvertiseTitle(),
				AdvertiseDetailsBO.PROVIDER_TYPE_SPONSOR.equals(advertiseDetailsBO.getProviderTypeId()) ? "Sponsor" : "Advertisement",
				AdvertiseDetailsBO.STATUS_ACTIVE.equals(advertiseDetailsBO.getStatus()) ? "Active" : "Inactive"), requestMap);
	}

	@Override
	public void deleteAdvertisementDetails(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		Long advertiseDetailsId = getLongParameter(requestParameterMap, "advertiseDetailsId");
		// Mapping rows refer to the advertisement through ADVERTISE_DETAILS_ID, so they are
		// removed before it; the advertisement itself is loaded only after these bulk deletes.
		advertiseDaoAPI.deleteAdvertiseDetailsPageMappingBO(advertiseDetailsId);
		advertiseDaoAPI.deleteAdvertiseDetailsCategoryMappingBO(advertiseDetailsId);
		advertiseDaoAPI.deleteAdvertiseDetailsBO(advertiseDaoAPI.getAdvertiseDetailsBO(advertiseDetailsId));
	}

	/** Crops the uploaded image (common crop form) and makes it the image of the advertisement attachementEntityId. */
	@Override
	public void saveAdvertiseSponsorCropImage(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		// Must run first: the image name stored on the advertisement is read from requestMap under
		// fileName after this call.
		commonWebServiceHandlerAPI.saveUploadedCropImage(requestParameterMap, requestMap);
		advertiseDaoAPI.updateAdvertiseSponsorCropImage(getLongParameter(requestParameterMap, "attachementEntityId"),
				(String) requestMap.get("fileName"));
	}

	@Override
	public void manageStatutoryAccountGridDetails(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		// Rows: id, section code and title of each nature of payment.
		putGridJSON(requestParameterMap, new GridJSON(), adminDaoAPI.getTDSNatureOfPaymentBOList(), null, natureBO -> GridJSON.gridRow(
				natureBO.getTdsNatureOfPaymentId(), natureBO.getSectionCode(), natureBO.getNatureOfPaymentTitle()), requestMap);
	}

	@Override
	public void modifyAccountStatutoryRatePage(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		requestMap.put("tdsNatureOfPaymentBO", accountDaoAPI.getTDSNatureOfPaymentBO(getLongParameter(requestParameterMap, "tdsNatureOfPaymentId")));
	}

	@Override
	public void getStatutoryAccountRateGrid(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		// A new formatter per call keeps SimpleDateFormat, which is not thread-safe, local to this
		// grid; applicable-from dates show as day/month/four-digit year.
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
		putGridJSON(requestParameterMap, new GridJSON(), adminDaoAPI.getTDSPaymentTaxRateDetailsBOList(getLongParameter(requestParameterMap,
				"tdsNatureOfPaymentId")), null, rateBO -> GridJSON.gridRow(rateBO.getTdsPaymentTaxRateDetailsId(), rateBO.getTdsDeducteeTypeBO()
				.getDeducteeTypeTitle(), dateFormat.format(rateBO.getApplicableFromDate()), rateBO.getTaxRate()), requestMap);
	}

	@Override
	public void addAccountStatutoryRateDetails(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		// A fresh rate already tied to its nature of payment, plus every deductee type for the
		// form's choice; the edit page uses this as its default.
		TDSPaymentTaxRateDetailsBO rateBO = new TDSPaymentTaxRateDetailsBO();
		rateBO.setTdsNatureOfPaymentBO(accountDaoAPI.getTDSNatureOfPaymentBO(getLongParameter(requestParameterMap, "tdsNatureOfPaymentId")));
		requestMap.put("tdsPaymentTaxRateDetailsBO", rateBO);
		requestMap.put("tdsDeducteeTypeBOList", incomeTaxDaoAPI.getTDSDeducteeTypeBOList());
	}

	/** The rate tdsPaymentTaxRateDetailsId of the nature of payment tdsNatureOfPaymentId. */
	@Override
	public void editAccountStatutoryRateDetails(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		// Starts from the add page's blank rate and deductee list. The blank rate stays in place
		// when no stored rate has the requested id, including when tdsPaymentTaxRateDetailsId is
		// missing, since equals on null returns false.
		addAccountStatutoryRateDetails(requestParameterMap, requestMap);
		Long rateId = getLongParameter(requestParameterMap, "tdsPaymentTaxRateDetailsId");
		for (TDSPaymentTaxRateDetailsBO rateBO : adminDaoAPI.getTDSPaymentTaxRateDetailsBOList(getLongParameter(requestParameterMap,
				"tdsNatureOfPaymentId"))) {
			// The rate is found by scanning the rates of tdsNatureOfPaymentId, so it must belong
			// to that nature of payment to be shown.
			if (rateBO.getTdsPaymentTaxRateDetailsId().equals(rateId)) {
				requestMap.put("tdsPaymentTaxRateDetailsBO", rateBO);
			}
		}
	}

	@Override
	public void saveAccountStatutoryRateDetails(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		// Posted fields naming a nature of payment or deductee type, and any date, are turned into
		// objects by the editors that bind registers.
		adminDaoAPI.saveAccountStatutoryRateDetails(bind(new TDSPaymentTaxRateDetailsBO(), requestParameterMap));
	}

	@Override
	public void saveLetterCircularFolderDetails(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		adminDaoAPI.saveLetterCircularFolderDetails(bind(new LetterCirculerCategory(), requestParameterMap));
	}

	@Override
	public void getLetterCircularFolderDetailsList(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		requestMap.put("letterCirculerCategoryList", adminDaoAPI.getLetterCircularFolderDetailsList());
	}

	/** All users; the controller hands no GridJSON, so it is read from the request as the other grids read it. */
	@Override
	public void manageUsersGridDetails(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap, GridJSON gridJSON) {
		// RequestContextHolder gives the request bound to the current thread and throws
		// IllegalStateException when there is none, so this fallback needs to run inside a web
		// request.
		if (gridJSON == null) {
			gridJSON = new ParentAjaxMultiActionController().getGridJSONDetailsFromRequest(
					((ServletRequestAttributes) RequestContextHolder.currentRequestAttributes()).getRequest());
		}
		JSONArray rows = new JSONArray();
		// Rows and the total count are both fetched with the same gridJSON; each row carries id,
		// full name, mobile number and email.
		for (UserBO userBO : userDaoAPI.getUserBO(gridJSON)) {
			rows.add(GridJSON.gridRow(userBO.getUserId(), userBO.getFullName(), userBO.getMobileNumber(), userBO.getEmailId()));
		}
		requestMap.put("jsonObj", gridJSON.toGridString(userDaoAPI.getCountOfUserBO(gridJSON), rows));
	}

	@Override
	public void editUserDetailsPage(Long userId, Map<String, Object> requestMap) {
		requestMap.put("userBO", userDaoAPI.getUserBOByID(userId));
	}

	/** The system sub-ledgers (shared by all societies) of the head accountLedgerTypeHeadId; rows: title, status. */
	@Override
	public void manageAdminSubLedgerGridDetails(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		// Any ledger status other than LEDGER_STATUS_ACTIVE shows as Closed.
		putGridJSON(requestParameterMap, new GridJSON(), accountDaoAPI.getAllAdminAccountLedgerSubTypeMasterBOList(getLongParameter(
				requestParameterMap, "accountLedgerTypeHeadId"), BOTH_FLAGS, ALL_LEDGER_STATUS), null, subTypeBO -> GridJSON.gridRow(
				subTypeBO.getAccountLedgerSubTypeId(), subTypeBO.getLedgerTypeTitle(),
				AccountLedgerSubTypeBO.LEDGER_STATUS_ACTIVE.equals(subTypeBO.getLedgerStatus()) ? "Active" : "Closed"), requestMap);
	}

	/** The sub-ledger form for the system sub-ledger accountLedgerSubTypeId, or a new one under the head assetsLookupId. */
	@Override
	public void editSubledgerDetailsPage(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		// No accountLedgerSubTypeId means a new sub-ledger: the society service builds the form
		// under the head assetsLookupId with no society. Otherwise the account handler loads the
		// existing one, again with no society, and isAdminFlow is set for the view.
		if (getLongParameter(requestParameterMap, "accountLedgerSubTypeId") == null) {
			accountServiceAPI.addSocietySubLedgerPage(null, getLongParameter(requestParameterMap, "assetsLookupId"), true, requestMap);
		} else {
			accountWebServiceHandlerAPI.editSubledgerDetailsPage(null, requestParameterMap, requestMap);
			requestMap.put("isAdminFlow", true);
		}
	}

	@Override
	public void saveAdminSubledgerDetails(Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		// Saves with a null society, matching how the admin form was built, under the head
		// assetsLookupId.
		accountServiceAPI.saveSocietyLedgerDetails(null, getLongParameter(requestParameterMap, "assetsLookupId"), requestParameterMap);
	}

	@Override
	public void loadAllSociety(Map<String, Object> requestMap) {
		requestMap.put("userSocietyList", societyDaoAPI.getAllSociety());
	}

	@Override
	public void searchAllSocietyByName(String societyName, Map<String, Object> requestMap) {
		// Uses the same key as loadAllSociety, so one list view shows both the full list and a
		// search by name.
		requestMap.put("userSocietyList", societyDaoAPI.getAllSociety(societyName));
	}

	@Override
	public void manageNetBankingConfigurationPage(Long societyId, Map<String, Object> requestMap) {
		requestMap.put("societyBO", societyDaoAPI.getSocietyDetails(societyId));
		// Only this society's active sub-ledgers under the bank accounts head are offered.
		requestMap.put("bankLedgerList", accountDaoAPI.getAllAccountLedgerSubTypeMasterBOList(societyId, BANK_ACCOUNTS_HEAD_ID, BOTH_FLAGS,
				Arrays.asList(AccountLedgerSubTypeBO.LEDGER_STATUS_ACTIVE)));
	}

	/** Stores the posted PayU ledger (payULedgerBO), merchant key and salt on the society. */
	@Override
	public void saveNetBankingConfigurationPage(Long societyId, Map<String, String[]> requestParameterMap, Map<String, Object> requestMap) {
		SocietyBO societyBO = bind(new SocietyBO(), requestParameterMap);
		// Set after binding, so the society id from the argument overrides any societyId among the
		// posted fields.
		societyBO.setSocietyId(societyId);
		societyDaoAPI.updateSocietyNetBankingDetails(societyBO);
	}

	/** Binds the posted fields to the BO with the editors the admin controllers register. */
	private <T> T bind(T target, Map<String, String[]> requestParameterMap) {
		// A new binder with fresh editors on each call; the target is filled in place and
		// returned, so callers can pass a new BO inline.
		WebDataBinder binder = new WebDataBinder(target);
		binder.registerCustomEditor(TDSNatureOfPaymentBO.class, new TDSNatureOfPaymentBOEditor());
		binder.registerCustomEditor(TDSDeducteeTypeBO.class, new TDSDeducteeTypeBOEditor());
		binder.registerCustomEditor(AccountLedgerSubTypeBO.class, new AccountLedgerSubTypeBOEditor());
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
		// Strict parsing refuses an impossible date such as 31/02 instead of rolling it into the
		// next month; allowEmpty true makes a blank date bind as null.
		dateFormat.setLenient(false);
		binder.registerCustomEditor(Date.class, new CustomDateEditor(dateFormat, true));
		// Each parameter is bound to the property of the same name; conversion failures are
		// recorded on the binder's result rather than thrown, and that result is not returned.
		binder.bind(new MutablePropertyValues(requestParameterMap));
		return target;
	}
}
