/*
 * Hibernate data access for society billing: bill templates and their dynamic fields, the element
 * and month mappings of those fields, property bills with their info and detail rows, payments,
 * and society bill policies. Each method uses the session the injected SessionFactory reports as
 * current, so the caller must already hold one, and work commits with the caller's transaction.
 * Most methods load a named query kept outside this class, bind its parameters, and return list,
 * uniqueResult or the effect of executeUpdate. A few reshape rows into maps keyed by ids, and
 * getDynamicFieldMappingMapForTagWithTemplateId builds on the template-field-id lookup defined
 * here. Bulk update and delete statements go straight to the database and do not refresh entities
 * already loaded in that session.
 */
package app.norranix.bill.impl.daoimpl;

import app.norranix.bill.api.dao.BillDaoAPI;
import app.norranix.bill.bo.BillPolicyType;
import app.norranix.bill.bo.BillTemplateBO;
import app.norranix.bill.bo.PropertyBillBO;
import app.norranix.bill.bo.PropertyBillDetailBO;
import app.norranix.bill.bo.PropertyBillInfoBO;
import app.norranix.bill.bo.PropertyPaymentDetailsBO;
import app.norranix.bill.bo.SocietyPropertyPaymentBO;
import app.norranix.bill.bo.SocietyTemplateFieldBO;
import app.norranix.bill.bo.SocietyTemplateFieldMappingBO;
import app.norranix.bill.bo.TemplateFieldMonthMappingBO;
import app.norranix.common.bo.GridJSON;
import app.norranix.common.impl.daoimpl.ParentDaoImpl;
import app.norranix.society.bo.SocietyPolicyBO;
import app.norranix.society.bo.SocietyPropertyBO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Keeps no state beyond the injected factory. Methods open no session of their own, so calling
 * them outside a context that has a current session fails at getCurrentSession rather than inside
 * the query.
 */
public class BillDaoImpl extends ParentDaoImpl implements BillDaoAPI {

	/**
	 * Injected by Spring; because required is true, the application context fails to start when no
	 * SessionFactory bean can be wired, so no method here runs with a null factory.
	 */
	@Autowired(required = true)
	private SessionFactory sessionFactory;

	@SuppressWarnings("unchecked")
	public List<BillTemplateBO> getSocietyBillTemplateBOList(
			Long societyId, List<Integer> memberBillTypeList,
			List<Integer> templateStatusList) {
		// Status and member bill type filters are collections bound with setParameterList, so the
		// caller passes every accepted value explicitly. The list comes back exactly as the named
		// query orders it, with nothing filtered here.
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.getNamedQuery("bill.fetch.all.society.templates");
		query.setLong("societyId", societyId);
		query.setParameterList("billTemplateStatusList", templateStatusList);
		query.setParameterList("memberBillTypeList", memberBillTypeList);
		List<BillTemplateBO> billTemplateList = query.list();
		return billTemplateList;
	}

	/**
	 * saveOrUpdate inserts when the entity has no identifier yet and updates it otherwise. The
	 * other save methods follow the same pattern, except the policy save, which merges.
	 */
	public void saveSocietyBillTemplate(BillTemplateBO societyBillTemplateBO) {
		Session session = sessionFactory.getCurrentSession();
		session.saveOrUpdate(societyBillTemplateBO);
	}

	public void saveSocietyBillTemplateFieldBO(
			SocietyTemplateFieldBO societyFieldBO) {
		Session session = sessionFactory.getCurrentSession();
		session.saveOrUpdate(societyFieldBO);
	}

	public SocietyTemplateFieldBO getSocietyDynamicBillTemplateFieldBO(
			Long societyId, Long incomeFieldId, Integer elementTypeId,
			String monthName, String year) {
		// Stays null unless a row matches; the caller gets null rather than an exception when the
		// field does not exist for that month and year.
		SocietyTemplateFieldBO societyTemplateFieldBO = null;
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.getNamedQuery("bill.fetch.template.fields.bo.by.income.field.id.and.month.year");
		query.setLong("societyId", societyId);
		query.setLong("incomeFieldId", incomeFieldId);
		query.setInteger("elementTypeId", elementTypeId);
		query.setString("monthName", monthName);
		query.setString("year", year);
		@SuppressWarnings("unchecked")
		List<SocietyTemplateFieldBO> societyTemplateFieldBOList = query.list();
		// Takes only the first row, so duplicates for the same income field, element type, month
		// and year are ignored silently, unlike the uniqueResult lookups, which throw on more than
		// one row.
		if (societyTemplateFieldBOList.size() > 0) {
			societyTemplateFieldBO = societyTemplateFieldBOList
					.get(0);
		}
		return societyTemplateFieldBO;
	}

	public void deleteSocietyBillTemplateFieldBO(
			SocietyTemplateFieldBO societyFieldBO) {
		Session session = sessionFactory.getCurrentSession();
		// session.delete needs the entity with its identifier set; the row goes away when the
		// session flushes, not at this call.
		session.delete(societyFieldBO);
	}

	public void saveSocietyBillTemplateFieldMappingBO(
			SocietyTemplateFieldMappingBO societyTemplateFieldMappingBO) {
		Session session = sessionFactory.getCurrentSession();
		session.saveOrUpdate(societyTemplateFieldMappingBO);
	}

	public void deleteSocietyBillTemplateFieldMappingElementId(
			Long societyTemplateFieldId) {
		Session session = sessionFactory.getCurrentSession();
		// Bulk statement bound only to the template field id, so it reaches every mapping row the
		// named query matches for that field. The row count from executeUpdate is discarded.
		Query query = session
				.getNamedQuery("delete.bill.template.fields.mapping.element.id.by.template.field.id");
		query.setLong("societyTemplateFieldId", societyTemplateFieldId);
		query.executeUpdate();
	}

	public void deleteSocietyBillTemplateFieldMappingBO(
			SocietyTemplateFieldMappingBO societyTemplateFieldMappingBO) {
		Session session = sessionFactory.getCurrentSession();
		session.delete(societyTemplateFieldMappingBO);
	}

	/**
	 * Narrower overload of the delete above: alongside the field id it binds a collection of
	 * element ids and a mapping field type, so only that subset of the field's mappings is
	 * targeted.
	 */
	public void deleteSocietyBillTemplateFieldMappingElementId(
			Long societyTemplateFieldId, List<Long> elementIdList,
			Integer billTemplateMappingFieldType) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.getNamedQuery("delete.bill.template.fields.mapping.element.id");
		query.setLong("societyTemplateFieldId", societyTemplateFieldId);
		query.setParameterList("elementId", elementIdList);
		query.setInteger("billTemplateMappingFieldType",
				billTemplateMappingFieldType);
		query.executeUpdate();
	}

	@SuppressWarnings("unchecked")
	public List<Long> getSocietyBillTemplateFieldMappingElementId(
			Long societyTemplateFieldId, Integer billTemplateMappingFieldType) {
		Session session = sessionFactory.getCurrentSession();
		// Returns bare element ids for one field and mapping type rather than mapping entities,
		// which is the form the narrower delete overload takes as its id list.
		Query query = session
				.getNamedQuery("fetch.bill.template.fields.mapping.element.id");
		query.setLong("societyTemplateFieldId", societyTemplateFieldId);
		query.setInteger("billTemplateMappingFieldType",
				billTemplateMappingFieldType);
		List<Long> billTemplateFieldMappingElementIdList = query.list();
		return billTemplateFieldMappingElementIdList;
	}

	@SuppressWarnings("unchecked")
	public List<SocietyTemplateFieldBO> getSocietyBillTemplateFieldBOListByTemplateId(
			Long billTemplateId, List<Integer> templateFieldStausList,
			List<Integer> repetationRuleIdList) {
		Session session = sessionFactory.getCurrentSession();
		// Same status and repetition-rule filters as the society-wide field lookup further down,
		// but scoped to a single template id.
		Query query = session
				.getNamedQuery("fetch.society.bill.template.fields.by.templateId");
		query.setLong("billTemplateId", billTemplateId);
		query.setParameterList("templateFieldStatusList", templateFieldStausList);
		query.setParameterList("repetationRuleIdList", repetationRuleIdList);
		List<SocietyTemplateFieldBO> templateFiledBOList = query.list();
		return templateFiledBOList;
	}

	@SuppressWarnings("unchecked")
	public List<SocietyTemplateFieldMappingBO> getSocietyBillTemplateFieldMappingBOListFromBuildingStructureTypeIdList(
			Long societyTemplateFieldId, List<Long> propertyStructureTypeIdList) {
		Session session = sessionFactory.getCurrentSession();
		// Limits a field's mappings to the given property structure type ids; the building-id
		// variant below is the same lookup keyed by buildings instead.
		Query query = session
				.getNamedQuery("fetch.society.dynamic.field.mapping.details.from.template.field.id.and.structure.type.id.list");
		query.setLong("societyTemplateFieldId", societyTemplateFieldId);
		query.setParameterList("propertyStructureTypeIdList",
				propertyStructureTypeIdList);
		List<SocietyTemplateFieldMappingBO> templateFieldMappngBoList = query
				.list();
		return templateFieldMappngBoList;
	}

	@SuppressWarnings("unchecked")
	public List<SocietyTemplateFieldMappingBO> getSocietyBillTemplateFieldMappingBOListFromBuildingId(
			Long societyTemplateFieldId, List<Long> buildingIdList) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.getNamedQuery("fetch.society.dynamic.field.mapping.details.from.template.field.id.and.building.id.list");
		query.setLong("societyTemplateFieldId", societyTemplateFieldId);
		query.setParameterList("buildingIdList", buildingIdList);
		List<SocietyTemplateFieldMappingBO> templateFieldMappngBoList = query
				.list();
		return templateFieldMappngBoList;
	}

	@SuppressWarnings("unchecked")
	public List<SocietyTemplateFieldMappingBO> getSocietyBillTemplateFieldMappingBOListFromTemplateFieldIdList(
			List<Long> templateFieldIdList) {
		Session session = sessionFactory.getCurrentSession();
		// Batch form keyed by many template field ids at once;
		// getDynamicFieldMappingMapForTagWithTemplateId relies on it to load all mappings for a
		// list of fields in one query.
		Query query = session
				.getNamedQuery("fetch.society.dynamic.field.mapping.details.from.template.field.id.list");
		query.setParameterList("templateFieldIdList", templateFieldIdList);
		List<SocietyTemplateFieldMappingBO> societyTemplateFieldMappingBOList = query
				.list();
		return societyTemplateFieldMappingBOList;
	}

	@SuppressWarnings("unchecked")
	public List<SocietyTemplateFieldMappingBO> getSocietyBillTemplateFieldMappingBOListFromElementId(
			Integer elementTypeId, Long elementId) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.getNamedQuery("fetch.society.dynamic.field.mapping.details.from.element.id");
		// elementTypeId arrives as an Integer but is bound with setLong; it is unboxed and
		// widened, so the query receives the same numeric value.
		query.setLong("elementTypeId", elementTypeId);
		query.setLong("elementId", elementId);
		List<SocietyTemplateFieldMappingBO> societyTemplateFieldMappingBOList = query
				.list();
		return societyTemplateFieldMappingBOList;
	}

	@SuppressWarnings("unchecked")
	public SocietyTemplateFieldMappingBO getSocietyBillTemplateFieldMappingBO(
			Long societyTemplateFieldId, Long elementId) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.getNamedQuery("fetch.society.field.mapping.details.from.template.field.id.and.element.id");
		query.setLong("societyTemplateFieldId", societyTemplateFieldId);
		query.setLong("elementId", elementId);
		List<SocietyTemplateFieldMappingBO> templateFieldMappngBoList = query
				.list();
		SocietyTemplateFieldMappingBO societyTemplateFieldMappingBO = null;
		// First-or-null: an absent mapping for this field and element yields null, and any extra
		// matches are ignored.
		if (templateFieldMappngBoList.size() > 0) {
			societyTemplateFieldMappingBO = templateFieldMappngBoList.get(0);
		}
		return societyTemplateFieldMappingBO;
	}

	public void saveSocietyBillTemplateFieldMonthDetailsMappingBO(
			TemplateFieldMonthMappingBO templateFieldMonthMappingBO) {
		Session session = sessionFactory.getCurrentSession();
		// One call stores one month mapping entity; a field mapped to several months needs one
		// save per month.
		session.saveOrUpdate(templateFieldMonthMappingBO);
	}

	public void deleteSocietyBillTemplateFieldMonthDetailsMappingBO(
			Long societyTemplateFieldId, List<String> monthDetailsList) {
		Session session = sessionFactory.getCurrentSession();
		// Removes only the months named in the list for this field, leaving its other month
		// mappings in place; the overload below clears them all.
		Query query = session
				.getNamedQuery("delete.bill.template.fields.month.mapping.from.month.details.list");
		query.setLong("societyTemplateFieldId", societyTemplateFieldId);
		query.setParameterList("monthDetailsList", monthDetailsList);
		query.executeUpdate();
	}

	/**
	 * Overload without a month list: the named query is scoped by the field id alone.
	 */
	public void deleteSocietyBillTemplateFieldMonthDetailsMappingBO(
			Long societyTemplateFieldId) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.getNamedQuery("delete.bill.template.fields.month.mapping.from.month.details.list.by.template.field.id");
		query.setLong("societyTemplateFieldId", societyTemplateFieldId);
		query.executeUpdate();
	}

	@SuppressWarnings("unchecked")
	public List<String> getSocietyBillTemplateFieldMonthDetailsMappingList(
			Long societyTemplateFieldId) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.getNamedQuery("fetch.bill.template.fields.month.mapping.from.soceity.template.field.id");
		query.setLong("societyTemplateFieldId", societyTemplateFieldId);
		// Months come back as strings in whatever format the mapping rows store them.
		List<String> monthDetailsList = query.list();
		return monthDetailsList;
	}

	@SuppressWarnings("unchecked")
	public Map<Long, List<String>> getSocietyBillTemplateFieldMonthDetailsMappingList(
			List<Long> societyTemplateFieldIdList) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.getNamedQuery("fetch.bill.template.fields.month.mapping.from.soceity.template.field.id.list");
		query.setParameterList("societyTemplateFieldIdList",
				societyTemplateFieldIdList);
		// Each row is an Object array whose first slot holds the template field id as a Long and
		// whose second holds a month name as a String; the casts below depend on that column
		// order.
		List monthDetailsList = query.list();
		Iterator monthDetailsListIterator = monthDetailsList.iterator();
		Map<Long, List<String>> returnMap = new HashMap<Long, List<String>>();
		while (monthDetailsListIterator.hasNext()) {
			Object row[] = (Object[]) monthDetailsListIterator.next();
			Long templateFieldId = (Long) row[0];
			String templateFieldMonthName = (String) row[1];
			// Groups months by field id. Rows (7, "Jan"), (7, "Feb"), (9, "Jan") give {7: [Jan,
			// Feb], 9: [Jan]}; months keep query order and repeats are kept, and ids with no rows
			// are simply absent from the map.
			List<String> monthList = returnMap.get(templateFieldId);
			if (monthList == null) {
				monthList = new ArrayList<String>();
			}
			monthList.add(templateFieldMonthName);
			// The put is needed only when the list was just created; for an existing list it
			// stores the same reference again.
			returnMap.put(templateFieldId, monthList);
		}
		return returnMap;
	}

	public SocietyTemplateFieldBO getSocietyBillTemplateFieldBO(
			Long societyTemplateFiledId) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.getNamedQuery("fetch.society.bill.template.fields.by.fieldtemplateId");
		query.setLong("societyTemplateFiledId", societyTemplateFiledId);
		// uniqueResult returns null when no row matches and throws NonUniqueResultException when
		// the query yields more than one distinct row.
		SocietyTemplateFieldBO societyTemplateFieldBO = (SocietyTemplateFieldBO) query
				.uniqueResult();
		return societyTemplateFieldBO;
	}

	public SocietyTemplateFieldBO getSocietyBillTemplateFieldBO(
			Integer elementTypeId, Long elementId) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.getNamedQuery("fetch.society.bill.template.fields.by.elementid.and.elementType");
		query.setInteger("elementTypeId", elementTypeId);
		query.setLong("elementId", elementId);
		SocietyTemplateFieldBO societyTemplateFieldBO = null;
		@SuppressWarnings("unchecked")
		List<SocietyTemplateFieldBO> societyTemplateFieldBOList = query.list();
		// Unlike the lookup by field id above, several fields for the same element type and
		// element resolve to the first one, and no error is raised.
		if (societyTemplateFieldBOList.size() > 0) {
			societyTemplateFieldBO = societyTemplateFieldBOList.get(0);
		}
		return societyTemplateFieldBO;
	}

	@SuppressWarnings("unchecked")
	public List<SocietyTemplateFieldBO> getSocietyBillTemplateFieldBOListBySocietyId(
			Long societyId, List<Integer> templateFieldStatusList,
			List<Integer> repetationRuleIdList) {
		// Society-wide counterpart of the by-template lookup; the count method below uses the same
		// three filters, so both describe the same set.
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.getNamedQuery("fetch.society.bill.template.fields.by.societyId");
		query.setLong("societyId", societyId);
		query.setParameterList("templateFieldStatusList", templateFieldStatusList);
		query.setParameterList("repetationRuleIdList", repetationRuleIdList);
		List<SocietyTemplateFieldBO> templateFiledBOList = query.list();
		return templateFiledBOList;
	}

	public Long getCountOfSocietyBillTemplateFieldBOListBySocietyId(
			Long societyId, List<Integer> templateFieldStatusList,
			List<Integer> repetationRuleIdList) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.getNamedQuery("fetch.count.society.bill.template.fields.by.societyId");
		query.setLong("societyId", societyId);
		query.setParameterList("templateFieldStatusList", templateFieldStatusList);
		query.setParameterList("repetationRuleIdList", repetationRuleIdList);
		// The cast relies on the count query's aggregate coming back as a Long, which is what
		// Hibernate returns for count.
		Long societyTemplateFieldBOListCount = (Long) query.uniqueResult();
		return societyTemplateFieldBOListCount;
	}

	public void setBillTemplateToPropertyIdList(Long billTemplateId,
			List<Long> propertiesList) {
		Session session = sessionFactory.getCurrentSession();
		// Bulk update that ties the regular template to every property id in the list in one
		// statement; properties outside the list are not touched here.
		Query query = session
				.getNamedQuery("update.bill.template.fields.to.propertylist");
		query.setLong("billTemplateId", billTemplateId);
		query.setParameterList("propertyList", propertiesList);
		query.executeUpdate();
	}

	public void setSupplimentaryBillTemplateToPropertyIdList(
			Long billTemplateId, List<Long> propertiesList) {
		Session session = sessionFactory.getCurrentSession();
		// Same shape as the method above, but with its own named query for the supplementary
		// template.
		Query query = session
				.getNamedQuery("update.supplimentary.bill.template.fields.to.propertylist");
		query.setLong("billTemplateId", billTemplateId);
		query.setParameterList("propertyList", propertiesList);
		query.executeUpdate();
	}

	@SuppressWarnings("unchecked")
	public List<SocietyPropertyBO> getSocietyPropertyBOListForBillTemplate(
			Long billTemplateId, Integer billType,
			List<Integer> propertyStatusList) {
		Session session = sessionFactory.getCurrentSession();
		Query query = null;
		// billType 1 selects the regular template's property list and 2 the supplementary one;
		// both named queries take the same two parameters bound below.
		if (billType.equals(1)) {
			query = session
					.getNamedQuery("fetch.society.property.list.for.bill.template");
		} else if (billType.equals(2)) {
			query = session
					.getNamedQuery("fetch.society.property.list.for.supplementary.bill.template");
		}
		query.setLong("billTemplateId", billTemplateId);
		query.setParameterList("propertyStatusList", propertyStatusList);
		List<SocietyPropertyBO> societyPropertyBOList = query.list();
		return societyPropertyBOList;
	}

	@SuppressWarnings("unchecked")
	public List<SocietyTemplateFieldBO> getDynamicSocietyBillTemplateFieldBOForPeriod(
			Long societyId, Date startPeriod, Date endPeriod,
			List<Integer> templateFieldStatusList,
			List<Integer> repetationRuleIdList, List<Integer> memberBillTypeList) {
		// New formatter instances per call, since SimpleDateFormat keeps mutable state and is not
		// safe to share across threads. "MMM" yields the short month name in the default locale,
		// so a period starting in March gives "Mar" under an English locale, and "yyyy" gives the
		// four-digit year.
		SimpleDateFormat yearformat = new SimpleDateFormat("yyyy");
		SimpleDateFormat monthformat = new SimpleDateFormat("MMM");
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.getNamedQuery("fetch.society.dynamic.field.for.bill.template.for.period");
		query.setLong("societyId", societyId);
		// The period is passed as four strings, month and year for each end, rather than as dates,
		// so the filter works on the text form the formatters produce.
		query.setString("startmonthDetail", monthformat.format(startPeriod));
		query.setString("startYearDetail", yearformat.format(startPeriod));
		query.setString("endmonthDetail", monthformat.format(endPeriod));
		query.setString("endYearDetail", yearformat.format(endPeriod));
		query.setParameterList("templateFieldStatusList", templateFieldStatusList);
		query.setParameterList("repetationRuleIdList", repetationRuleIdList);
		query.setParameterList("memberBillTypeList", memberBillTypeList);
		List<SocietyTemplateFieldBO> societyTemplateFieldBOList = query.list();
		return societyTemplateFieldBOList;
	}

	@SuppressWarnings("unchecked")
	public List<SocietyPolicyBO> getSocietyBillVehicalPolicyBO(Long societyId) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.getNamedQuery("fetch.society.bill.vehical.policy");
		query.setLong("societyId", societyId);
		// The vehicle flag is fixed to true, so this lookup only returns policies the query marks
		// as vehicle related.
		query.setBoolean("isReleatedToVehical", true);
		List<SocietyPolicyBO> policyBOList = query.list();
		return policyBOList;
	}

	@SuppressWarnings("unchecked")
	public Map<Long, Map<Integer, SocietyPolicyBO>> getSocietyPolicyBOMap(
			Long societyId, List<Long> policyTypeIdList,
			List<Integer> policyValueForMemberTypeIdList) {
		// Map<PolicyMasterID, Map<ValueForMemberType, SocietyPolicyBO>>
		Map<Long, Map<Integer, SocietyPolicyBO>> societyPolicyBOMap = new HashMap<Long, Map<Integer, SocietyPolicyBO>>();
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.getNamedQuery("fetch.society.policy.list.from.policy.type.id.and.value.for.member.type.id.list");
		query.setLong("societyId", societyId);
		query.setParameterList("policyTypeIdList", policyTypeIdList);
		query.setParameterList("policyValueForMemberTypeIdList",
				policyValueForMemberTypeIdList);
		List<SocietyPolicyBO> societyPolicyBOList = query.list();
		// Builds the two-level map one policy at a time. Policies (master 5, member type 1) and
		// (master 5, member type 2) give {5: {1: p1, 2: p2}}; a later policy with the same master
		// id and member type replaces the earlier one, and every policy must have its master
		// loaded or getPolicyMasterId fails.
		for (SocietyPolicyBO societyPolicyBO : societyPolicyBOList) {
			Map<Integer, SocietyPolicyBO> memberTypePolicyMap = societyPolicyBOMap
					.get(societyPolicyBO.getPolicyMasterBO().getPolicyMasterId());
			if (memberTypePolicyMap == null) {
				memberTypePolicyMap = new HashMap<Integer, SocietyPolicyBO>();
			}
			memberTypePolicyMap.put(societyPolicyBO.getValueForMemberType(), societyPolicyBO);
			societyPolicyBOMap.put(societyPolicyBO.getPolicyMasterBO()
					.getPolicyMasterId(), memberTypePolicyMap);
		}
		return societyPolicyBOMap;
	}

	public Map<Long, List<SocietyTemplateFieldBO>> getMapOfDynamicFieldElementIdWithSocietyTemplateFieldBO(
			List<SocietyTemplateFieldBO> societyTemplateFieldBOlist) {
		Map<Long, List<SocietyTemplateFieldBO>> returnMap = new HashMap<Long, List<SocietyTemplateFieldBO>>();
		// An empty input list returns an empty map without running the query, so no empty id
		// collection is ever bound.
		if (societyTemplateFieldBOlist.size() > 0) {
			List<Long> societyTemplateFieldIds = new ArrayList<Long>();
			for (SocietyTemplateFieldBO societyTemplateFieldBO : societyTemplateFieldBOlist) {
				societyTemplateFieldIds.add(societyTemplateFieldBO
						.getSocietyTemplateFiledId());
			}
			Session session = sessionFactory.getCurrentSession();
			Query query = session
					.getNamedQuery("fetch.society.dynamic.field.mapping.details.for.bill.template.for.period");
			query.setParameterList("societyTemplateFieldIds",
					societyTemplateFieldIds);
			@SuppressWarnings("unchecked")
			List<SocietyTemplateFieldMappingBO> templateFieldMappngBoList = query
					.list();
			// Inverts mappings into element id → fields. If element 40 is mapped by fields 3 and
			// 8, both in the input, the result holds 40 → [field 3, field 8], each being the
			// caller's own instance rather than the copy attached to the mapping.
			for (SocietyTemplateFieldMappingBO templateFieldMappingBO : templateFieldMappngBoList) {
				Long templateFieldMapppingTemplateId = templateFieldMappingBO
						.getSocietyTemplateFieldBo().getSocietyTemplateFiledId();
				Long elementId = templateFieldMappingBO.getElementId();
				// The list for an element is created before searching for its field, so an element
				// whose mapping points at a field missing from the input still appears, with an
				// empty list.
				if (returnMap.get(elementId) == null) {
					returnMap.put(elementId,
							new ArrayList<SocietyTemplateFieldBO>());
				}
				List<SocietyTemplateFieldBO> elementFieldList = returnMap
						.get(elementId);
				// Linear scan over the input for each mapping; the break keeps only the first
				// field with a matching id, so duplicate ids in the input are not added twice.
				for (SocietyTemplateFieldBO societyTemplateFieldBO : societyTemplateFieldBOlist) {
					if (societyTemplateFieldBO.getSocietyTemplateFiledId()
							.equals(templateFieldMapppingTemplateId)) {
						elementFieldList.add(societyTemplateFieldBO);
						break;
					}
				}

			}
		}
		return returnMap;
	}

	// Map<TemplateFieldID, Map<ElementID, SocietyTemplateFieldMappingBO>>
	public Map<Long, Map<Long, SocietyTemplateFieldMappingBO>> getDynamicFieldMappingMapForTagWithTemplateId(
			List<SocietyTemplateFieldBO> societyTemplateFieldBOlist) {
		// Unlike the element-keyed method above, there is no empty-input guard, so an empty field
		// list still reaches the batch lookup with an empty id collection.
		Map<Long, Map<Long, SocietyTemplateFieldMappingBO>> returnMap = new HashMap<Long, Map<Long, SocietyTemplateFieldMappingBO>>();
		List<Long> templateFieldIdList = new ArrayList<Long>();
		for (SocietyTemplateFieldBO societyTemplateFieldBO : societyTemplateFieldBOlist) {
			templateFieldIdList.add(societyTemplateFieldBO
					.getSocietyTemplateFiledId());
		}
		// Reuses the batch mapping lookup defined earlier rather than a query of its own, so both
		// share one named query and its filtering.
		List<SocietyTemplateFieldMappingBO> societyTemplateFieldMappingBOList = getSocietyBillTemplateFieldMappingBOListFromTemplateFieldIdList(templateFieldIdList);
		for (SocietyTemplateFieldMappingBO societyTemplateFieldMappingBO : societyTemplateFieldMappingBOList) {
			Map<Long, SocietyTemplateFieldMappingBO> elementMap = null;
			if (returnMap.get(societyTemplateFieldMappingBO
					.getSocietyTemplateFieldBo().getSocietyTemplateFiledId()) != null) {
				elementMap = returnMap.get(societyTemplateFieldMappingBO
						.getSocietyTemplateFieldBo()
						.getSocietyTemplateFiledId());
			} else {
				elementMap = new HashMap<Long, SocietyTemplateFieldMappingBO>();
			}
			// Field 3 with mappings for elements 40 and 41 gives {3: {40: m40, 41: m41}}; a second
			// mapping for the same field and element replaces the first.
			elementMap.put(societyTemplateFieldMappingBO.getElementId(),
					societyTemplateFieldMappingBO);
			returnMap.put(societyTemplateFieldMappingBO
					.getSocietyTemplateFieldBo().getSocietyTemplateFiledId(),
					elementMap);
		}
		return returnMap;
	}

	@SuppressWarnings("unchecked")
	public List<Long> getSocietyIdListForTodayBillGenerationPeriod(
			Calendar todayDateCal) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.getNamedQuery("bill.get.society.id.list.for.today.bill.generation.policy");
		// Three policy constants pick out societies set to automatic generation whose
		// generation-date policy equals today's day of month.
		query.setLong("billGenerationMode",
				BillPolicyType.BILL_GENERATION_MODE);
		query.setInteger("billGenerationModeValue",
				BillPolicyType.BILL_GENERATION_MODE_AUTOMATIC);
		query.setLong("policyMasterId",
				BillPolicyType.BILL_GENERATION_DATE_ID);
		// Calendar.MONTH is zero-based, so it is incremented to the 1..12 range the query expects:
		// day 15 in month index 2 binds policyValue 15, monthId 3 and the calendar's year.
		query.setInteger("policyValue", todayDateCal.get(Calendar.DAY_OF_MONTH));
		query.setInteger("monthId", todayDateCal.get(Calendar.MONTH) + 1);
		query.setInteger("calYear", todayDateCal.get(Calendar.YEAR));
		List<Long> societyIdList = query.list();
		return societyIdList;
	}

	public void savePropertyBillInfoBO(PropertyBillInfoBO propertyBillInfoBO) {
		Session session = sessionFactory.getCurrentSession();
		session.saveOrUpdate(propertyBillInfoBO);
	}

	/**
	 * Deletes the single info row passed in; its detail or bill rows are not removed by anything
	 * in this method.
	 */
	public void deletePropertyBillInfoBO(PropertyBillInfoBO propertyBillInfoBO) {
		Session session = sessionFactory.getCurrentSession();
		session.delete(propertyBillInfoBO);
	}

	public void saveProperyBillBO(PropertyBillBO propertyBillBO) {
		Session session = sessionFactory.getCurrentSession();
		session.saveOrUpdate(propertyBillBO);
	}

	public void deleteProperyBillBO(PropertyBillBO propertyBillBO) {
		Session session = sessionFactory.getCurrentSession();
		session.delete(propertyBillBO);
	}

	public void updateTotalDueAmountAndLastPaymentDateforPropertyBO(
			Long societyPropertyId, Date paymentReceiveDate) {
		Session session = sessionFactory.getCurrentSession();
		// Bulk update for one property; setDate binds only the date part of paymentReceiveDate,
		// dropping time of day. A PropertyBO already loaded in this session keeps its old values
		// after this statement.
		Query query = session
				.getNamedQuery("update.society.property.due.bill.amt.payment.receiveamount");
		query.setLong("societyPropertyId", societyPropertyId);
		query.setDate("paymentReceiveDate", paymentReceiveDate);
		query.executeUpdate();
	}

	public void savePropertyBillDetailBO(
			PropertyBillDetailBO properyBillDetailBO) {
		Session session = sessionFactory.getCurrentSession();
		session.saveOrUpdate(properyBillDetailBO);
	}

	public void deletePropertyBillDetailBO(
			PropertyBillDetailBO propertyBillDetailBO) {
		Session session = sessionFactory.getCurrentSession();
		session.delete(propertyBillDetailBO);
	}

	public void setBillGenerationDetailsForSociety(Long societyId,
			Integer billType, Date periodFromBill, Date periodToBill,
			Date billGenerationDate) {
		Session session = sessionFactory.getCurrentSession();
		Query query = null;
		// billType 1 updates the regular generation details and 2 the supplementary ones; both
		// named queries take the same four parameters.
		if (billType.equals(1)) {
			query = session
					.getNamedQuery("update.society.bill.generation.details");
		} else if (billType.equals(2)) {
			query = session
					.getNamedQuery("update.society.supplementary.bill.generation.details");
		}
		// All three dates are bound with setDate, so only their calendar day reaches the update.
		query.setDate("periodFromBill", periodFromBill);
		query.setDate("periodToBill", periodToBill);
		query.setDate("generationDate", billGenerationDate);
		query.setLong("societyId", societyId);
		query.executeUpdate();
	}

	@SuppressWarnings("unchecked")
	public List<Date> getSocietyBillGeneratedPeriodListFromYear(Long societyId,
			Date startDate, Date endDate, Integer billType) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.getNamedQuery("bill.get.society.bill.generation.periods.list.from.year");
		query.setLong("societyId", societyId);
		// Start and end dates are bound without time of day, so the range compares whole days.
		query.setDate("startDate", startDate);
		query.setDate("endDate", endDate);
		query.setInteger("billType", billType);
		List<Date> billGenerationPeriodList = query.list();
		return billGenerationPeriodList;
	}

	@SuppressWarnings("unchecked")
	public List<Date> getSocietyBillGeneratedPeriodList(Long societyId) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.getNamedQuery("bill.get.society.bill.generation.periods");
		// Unbounded variant of the method above: every generation period recorded for the society,
		// of any bill type.
		query.setLong("societyId", societyId);
		List<Date> billGenerationPeriodList = query.list();
		return billGenerationPeriodList;
	}

	@SuppressWarnings("unchecked")
	public List<PropertyBillInfoBO> getPropertyBillInfoBOForPeriod(
			Long societyId, Date billPeriod, Integer billType) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.getNamedQuery("bill.get.property.bill.info.by.period");
		query.setLong("societyId", societyId);
		// Bill period is matched as a date without time, so callers may pass any time within the
		// day.
		query.setDate("billPeriod", billPeriod);
		query.setInteger("billType", billType);
		List<PropertyBillInfoBO> propertyBillInfoBOList = query.list();
		return propertyBillInfoBOList;
	}

	@SuppressWarnings("unchecked")
	public List<PropertyBillBO> getPropertyBillBOForPeriod(Long societyId,
			Date billPeriod, Integer billType) {
		Session session = sessionFactory.getCurrentSession();
		// Full, unpaged list; the grid overload below runs the same named query through the grid
		// criteria.
		Query query = session
				.getNamedQuery("bill.get.property.bill.by.period");
		query.setLong("societyId", societyId);
		query.setDate("billPeriod", billPeriod);
		query.setInteger("billType", billType);
		List<PropertyBillBO> propertyBillBOList = query.list();
		return propertyBillBOList;
	}

	/**
	 * Returns the page of rows the grid asks for, with the filters the count applies.
	 */
	@SuppressWarnings("unchecked")
	public List<PropertyBillBO> getPropertyBillBOForPeriod(Long societyId,
			Date billPeriod, Integer billType, GridJSON gridJSON) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.getNamedQuery("bill.get.property.bill.by.period");
		// The named query is used only for its HQL text; createGridCriteria returns a new Query,
		// so parameters must be bound after this reassignment, or they would land on a query that
		// is never run. The false flag marks a row query, against true in the count method.
		query = createGridCriteria(query.getQueryString(), gridJSON, false,
				session);
		query.setLong("societyId", societyId);
		query.setDate("billPeriod", billPeriod);
		query.setInteger("billType", billType);
		List<PropertyBillBO> propertyBillBOList = query.list();
		return propertyBillBOList;
	}

	public Long getCountOfPropertyBillBOForPeriod(Long societyId,
			Date billPeriod, Integer billType, GridJSON gridJSON) {
		Session session = sessionFactory.getCurrentSession();
		// The count has its own named query, but passes through the same grid criteria with the
		// count flag set, so filters match those of the page query.
		Query query = session
				.getNamedQuery("bill.get.count.property.bill.by.period");
		query = createGridCriteria(query.getQueryString(), gridJSON, true,
				session);
		query.setLong("societyId", societyId);
		query.setDate("billPeriod", billPeriod);
		query.setInteger("billType", billType);
		Long count = (Long) query.uniqueResult();
		return count;
	}

	@SuppressWarnings("unchecked")
	public List<PropertyBillBO> getPropertyBillBOForPeriod(Long societyId,
			Long userId, Date billPeriod, Integer billType, GridJSON gridJSON) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.getNamedQuery("bill.get.property.bill.by.period.and.userId");
		// Same grid flow as the society-wide version, with an extra userId parameter supported by
		// a different named query.
		query = createGridCriteria(query.getQueryString(), gridJSON, false,
				session);
		query.setLong("societyId", societyId);
		query.setDate("billPeriod", billPeriod);
		query.setLong("userId", userId);
		query.setInteger("billType", billType);
		List<PropertyBillBO> propertyBillBOList = query.list();
		return propertyBillBOList;
	}

	public Long getCountOfPropertyBillBOForPeriod(Long societyId, Long userId,
			Date billPeriod, Integer billType, GridJSON gridJSON) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.getNamedQuery("bill.count.property.bill.by.period.and.userId");
		// Count counterpart of the user-filtered page query; the two must be kept in step so page
		// totals agree with the rows shown.
		query = createGridCriteria(query.getQueryString(), gridJSON, true,
				session);
		query.setLong("societyId", societyId);
		query.setDate("billPeriod", billPeriod);
		query.setLong("userId", userId);
		query.setInteger("billType", billType);
		Long count = (Long) query.uniqueResult();
		return count;
	}

	@SuppressWarnings("unchecked")
	public List<PropertyBillBO> getPropertyBillBOForPeriodForSocietyList(
			List<Long> societyIdList, Date billPeriod, Integer billType) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.getNamedQuery("bill.get.property.bill.by.period.and.scietyidlist");
		// Takes a collection of society ids, so bills for several societies and one period come
		// back in a single query.
		query.setParameterList("societyIdList", societyIdList);
		query.setDate("billPeriod", billPeriod);
		query.setInteger("billType", billType);
		List<PropertyBillBO> properyBillBOList = query.list();
		return properyBillBOList;
	}

	@SuppressWarnings("unchecked")
	public List<PropertyBillBO> getPropertyBillBOForBillIdList(
			List<Long> billIdList) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.getNamedQuery("bill.get.property.bill.by.bill.id.list");
		// Bills are looked up by their ids in one query; ids with no bill are simply missing from
		// the result, and result order follows the named query, not the input list.
		query.setParameterList("billIdList", billIdList);
		List<PropertyBillBO> properyBillBOList = query.list();
		return properyBillBOList;
	}

	public PropertyBillBO getPropertyBillBOById(Long propertyBillBOId) {
		Session session = sessionFactory.getCurrentSession();
		// session.get returns null when no bill has this id, rather than a proxy that fails later.
		PropertyBillBO propertyBillBO = (PropertyBillBO) session.get(
				PropertyBillBO.class, propertyBillBOId);
		return propertyBillBO;
	}

	@SuppressWarnings("unchecked")
	public List<PropertyBillDetailBO> getPropertyBillDetailBOByPropertyBillId(
			Long propertyBillBOId) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.getNamedQuery("bill.get.property.bill.detail.list.by.property.bill.id");
		query.setLong("propertyBillBOId", propertyBillBOId);
		List<PropertyBillDetailBO> propertyBillDetailBOList = query.list();
		return propertyBillDetailBOList;
	}

	/**
	 * uniqueResult: null when the society has no info row for this period and bill type, and an
	 * exception when there is more than one.
	 */
	public PropertyBillInfoBO getPropertyBillInfoBO(Long societyId,
			Date billPeriod, Integer memberBillType) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.getNamedQuery("bill.get.property.bill.info.from.period");
		query.setDate("billPeriod", billPeriod);
		query.setInteger("memberBillType", memberBillType);
		query.setLong("societyId", societyId);
		PropertyBillInfoBO billInfoBO = (PropertyBillInfoBO) query
				.uniqueResult();
		return billInfoBO;
	}

	@SuppressWarnings("unchecked")
	public List<SocietyPolicyBO> getAllSocietyBillPolicyBOList(Long societyId) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.getNamedQuery("society.fetch.all.bill.policy");
		query.setLong("societyId", societyId);
		List<SocietyPolicyBO> societyPolicyBOList = query.list();
		return societyPolicyBOList;
	}

	public void saveSocietyBillPolicyBO(SocietyPolicyBO societyPolicyBO) {
		Session session = sessionFactory.getCurrentSession();
		// merge copies the given object's state onto a persistent instance and returns that
		// instance; the argument itself stays detached, and the returned copy is discarded here.
		session.merge(societyPolicyBO);

	}

	public void saveProperyPaymentBO(
			SocietyPropertyPaymentBO propertyPaymentBO) {
		Session session = sessionFactory.getCurrentSession();
		session.saveOrUpdate(propertyPaymentBO);
	}

	public Long getCountOfPropertyBillPaymentBO(Long societyId,
			Date billFromPeriod, Integer memberBillType) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.getNamedQuery("bill.fetch.count.of.society.member.bill.payment.for.period");
		query.setLong("societyId", societyId);
		query.setDate("billFromPeriod", billFromPeriod);
		query.setInteger("memberBillType", memberBillType);
		// The count comes straight from the named query's aggregate; the same Long cast assumption
		// as the other counts applies.
		Long count = (Long) query.uniqueResult();
		return count;
	}

	public void saveProperyPaymentDetailsBO(
			PropertyPaymentDetailsBO propertyPaymentDetailsBO) {
		Session session = sessionFactory.getCurrentSession();
		session.saveOrUpdate(propertyPaymentDetailsBO);
	}

	public void deleteProperyPaymentDetailsBO(
			PropertyPaymentDetailsBO propertyPaymentDetailsBO) {
		Session session = sessionFactory.getCurrentSession();
		session.delete(propertyPaymentDetailsBO);
	}

	@SuppressWarnings("unchecked")
	public Long getPreviousPropertyBillId(PropertyBillBO propertyCurrentBillBO,
			Long societyId) {
		Long previousBillId = null;
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.getNamedQuery("bill.fetch.previous.bill.id");
		// Needs the current bill's id and its property, so both must be set; getPropertyBO
		// returning null fails before any query runs.
		query.setLong("currentBillId",
				propertyCurrentBillBO.getPropertybillId());
		query.setLong("societyId", societyId);
		query.setLong("societyPropertyId", propertyCurrentBillBO
				.getPropertyBO().getSocietyPropertyId());
		List<Long> previousBillIdList = query.list();
		// The first returned id is taken as the previous bill, so which bill counts as previous
		// rests on the named query's ordering; null means none exists.
		if (previousBillIdList.size() > 0) {
			previousBillId = previousBillIdList.get(0);
		}
		return previousBillId;
	}

	@SuppressWarnings("unchecked")
	public PropertyBillBO getLatestPropertyBillBO(Long propertyId,
			Integer memberBillType) {
		PropertyBillBO propertyBillBO = null;
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.getNamedQuery("bill.fetch.society.property.last.bill.generaion.propertyBillBO");
		query.setLong("propertyId", propertyId);
		query.setInteger("memberBillType", memberBillType);
		List<PropertyBillBO> propertyBillBOList = query.list();
		// Head of the list, or null when the property has no bill of this member bill type;
		// "latest" depends on the query's ordering.
		if (propertyBillBOList.size() > 0) {
			propertyBillBO = propertyBillBOList.get(0);
		}
		return propertyBillBO;
	}

	@SuppressWarnings("unchecked")
	public PropertyBillInfoBO getLatestSocietyBillGenerationPropertyInfoBO(
			Long societyId, Integer billType) {
		PropertyBillInfoBO propertyBillInfoBO = null;
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.getNamedQuery("bill.fetch.society.last.bill.generaion.propertyBillInfoBO");
		query.setLong("societyId", societyId);
		query.setInteger("billType", billType);
		List<PropertyBillInfoBO> previousBillBOInfoList = query.list();
		// Same first-or-null pattern at society level, for the most recent generation info of the
		// given bill type.
		if (previousBillBOInfoList.size() > 0) {
			propertyBillInfoBO = previousBillBOInfoList.get(0);
		}
		return propertyBillInfoBO;
	}

	public List getLatestPropertyBillDetails(
			Set<Long> accountLedgerSubTypeIds, Integer memberBillType) {

		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.getNamedQuery("bill.fetch.society.property.last.bill.generaion.bill.id.with.property.ledger.id");
		// Returns untyped rows whose shape the named query decides; callers must cast each element
		// to match its select list.
		query.setParameterList("accountLedgerSubTypeIds",
				accountLedgerSubTypeIds);
		query.setInteger("memberBillType", memberBillType);
		List latestBillDetails = query.list();
		return latestBillDetails;
	}

	public void updateAllBillTemplateFieldMappingValue(Long templateFieldId,
			Double fieldMappingValue) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.getNamedQuery("update.society.dynamic.field.all.mapping.amount.value.from.template.field.id");
		// Bulk update that sets one value on every mapping of a template field; the single-mapping
		// version below targets one mapping id instead.
		query.setLong("templateFieldId", templateFieldId);
		query.setDouble("fieldMappingValue", fieldMappingValue);
		query.executeUpdate();
	}

	public void updateBillTemplateFieldMappingValue(Long fieldMappingId,
			Double fieldMappingValue) {
		Session session = sessionFactory.getCurrentSession();
		Query query = session
				.getNamedQuery("update.society.dynamic.field.mapping.amount.value");
		// Writes the value straight to the row; a mapping entity already loaded in this session
		// keeps its old amount until it is reloaded.
		query.setLong("fieldMappingId", fieldMappingId);
		query.setDouble("fieldMappingValue", fieldMappingValue);
		query.executeUpdate();
	}

}
