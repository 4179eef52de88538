/*
 * Hibernate implementation of the collection lookups. Each method takes the current session from
 * the injected SessionFactory, then either loads one entity by primary key or runs a named query
 * bound with the caller's arguments and returns its list or single count. No state is held between
 * calls beyond the factory, so calls may come in any order, but each must run where a current
 * session is bound, such as inside a transaction.
 */
package app.norranix.collection.impl.daoimpl;

import app.norranix.bill.bo.PropertyPaymentDetailsBO;
import app.norranix.bill.bo.SocietyPropertyPaymentBO;
import app.norranix.collection.api.dao.CollectionDaoAPI;

import java.util.Date;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;

public class CollectionDaoImpl implements CollectionDaoAPI {
	
	/**
	 * Filled by Spring injection; if it is left unwired, every method fails with a
	 * NullPointerException on its first line.
	 */
	@Autowired
	private SessionFactory sessionFactory;

	public SocietyPropertyPaymentBO getSocietyPropertyPaymentBO(
			Long propertyPaymentId) {
		
		Session session = sessionFactory.getCurrentSession();
		
		// session.get returns null, rather than throwing, when no payment has this id, so callers
		// must check the result.
		SocietyPropertyPaymentBO societyPropertyPaymentBO = (SocietyPropertyPaymentBO) session.get( SocietyPropertyPaymentBO.class, propertyPaymentId );
		
		return societyPropertyPaymentBO;
	}

	public List<PropertyPaymentDetailsBO> getPropertyPaymentDetailsBOList(
			Long societyPropertyPaymentId) {
		
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session.getNamedQuery( "collection.fetch.property.payments.details.bo.from.paymentid" );

		// setLong takes a primitive long, so a null id is unboxed and throws NullPointerException
		// before any query runs; the same holds for every setLong call in this class.
		query.setLong( "societyPropertyPaymentId", societyPropertyPaymentId );
		
		@SuppressWarnings("unchecked")
		List<PropertyPaymentDetailsBO> propertyPaymentDetailsBOList = query.list();
		
		return propertyPaymentDetailsBOList;
	}

	public PropertyPaymentDetailsBO getPropertyPaymentDetailsBO(
			Long propertyPaymentDetailsBOId) {
		Session session = sessionFactory.getCurrentSession();
		
		// Same lookup by primary key as above; it gives null when the detail id is unknown.
		PropertyPaymentDetailsBO propertyPaymentDetailsBO = (PropertyPaymentDetailsBO) session.get( PropertyPaymentDetailsBO.class, propertyPaymentDetailsBOId );
		
		return propertyPaymentDetailsBO;
	}

	@SuppressWarnings("unchecked")
	public List<SocietyPropertyPaymentBO> getSocietyPropertyPaymentListBOFromBillId(
			Long propertyBillId) {
		
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session.getNamedQuery( "collection.fetch.property.payments.bo.from.billid" );

		query.setLong( "propertyBillId", propertyBillId );
		
		// The unchecked cast is safe only while the named query selects SocietyPropertyPaymentBO
		// rows.
		List<SocietyPropertyPaymentBO> societyPropertyPaymentBOList = query.list();
		
		return societyPropertyPaymentBOList;
	}

	@SuppressWarnings("unchecked")
	public List<SocietyPropertyPaymentBO> showPropertyBillPaymentDetailsGridByDate(
			Long societyId,
			Date fiscalYearStartDate,
			Date fiscalYearEndDate) {
		
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session.getNamedQuery( "collection.fetch.property.payments.bo.from.fiscal.start.date.and.end.date" );

		query.setLong( "societyId", societyId );
		
		// setDate binds a date-only value, so any time of day on the fiscal bounds is dropped
		// before the named query compares them.
		query.setDate( "startDate", fiscalYearStartDate );
		
		query.setDate( "endDate", fiscalYearEndDate );

		List<SocietyPropertyPaymentBO> societyPropertyPaymentBOList = query.list();
		
		return societyPropertyPaymentBOList;
	}

	public Long getCountOfSocietyPropertyPaymentListBOFromBillId(
			Long propertyBillId) {
		
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session.getNamedQuery( "collection.fetch.count.property.payments.bo.from.billid" );
		
		query.setLong( "propertyBillId", propertyBillId );
		
		// uniqueResult gives null when the query returns no row and throws when it returns more
		// than one; the cast relies on the count query yielding a Long.
		Long counts = (Long) query.uniqueResult();
		
		return counts;
	}

	@SuppressWarnings("rawtypes")
	public List getSocietyTransactionClearanceList(
			Long societyId,
			List<Integer> clearanceStatusTypeList,
			List<Long> accountDimentionSubTypeIdList,
			Date startDate, 
			Date endDate ) {
		
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session.getNamedQuery( "collection.fetch.all.society.property.clearance.list" );
		
		query.setLong( "societyId", societyId );
		
		// The whole list is bound as one collection-valued parameter, matching the list parameter
		// in the named query.
		query.setParameterList( "clearanceStatusTypeList", clearanceStatusTypeList );
		
		query.setDate( "startYearDate",  startDate );
		
		query.setDate( "endYearDate", endDate );
		
		query.setParameterList( "accountDimentionSubTypeId", accountDimentionSubTypeIdList );
		
		List societyPropertyPaymentBOList = query.list();
		
		return societyPropertyPaymentBOList;
	}

	public Long getCountOfSocietyTransactionClearanceList(
			Long societyId,
			List<Integer> clearanceStatusTypeList,
			Date startDate, Date endDate) {
		
		Session session = sessionFactory.getCurrentSession();
		
		// Binds the same society, status and date parameters as the list query but no sub-type
		// list, so this total is not narrowed by sub-type ids.
		Query query = session.getNamedQuery( "collection.fetch.count.of.all.society.property.clearance.list" );
		
		query.setLong( "societyId", societyId );

		query.setParameterList( "clearanceStatusTypeList", clearanceStatusTypeList );

		query.setDate( "startYearDate",  startDate );

		query.setDate( "endYearDate", endDate );

		Long coutOfsocietyPropertyPaymentBOList = (Long) query.uniqueResult();
		
		return coutOfsocietyPropertyPaymentBOList;
	}

	@SuppressWarnings("unchecked")
	public List<PropertyPaymentDetailsBO> getSocietyPropertyPaymentBOListByPropertyId(
			Long propertyId) {
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session.getNamedQuery( "collection.fetch.all.property.bill.paymnet.list.by.propertyid" );
		
		query.setLong( "propertyId", propertyId );
		
		// Rows are payment detail entities selected by property, one query per call with no
		// caching in this class.
		List<PropertyPaymentDetailsBO> societyPropertyPaymentDetailsBOList = query.list();
		
		return societyPropertyPaymentDetailsBOList;
	}

	@SuppressWarnings("unchecked")
	public List<PropertyPaymentDetailsBO> getPropertyPaymentReceiptBOList(Long propertyBillId) {
		Session session = sessionFactory.getCurrentSession();
		
		Query query = session.getNamedQuery( "collection.fetch.all.property.bill.paymnet.list.by.propertyBillId" );
		
		// Keyed by bill id, so receipts of every payment made against that bill come back
		// together.
		query.setLong( "propertyBillId", propertyBillId );
		
		List<PropertyPaymentDetailsBO> societyPropertyPaymentDetailsBOList = query.list();
		
		return societyPropertyPaymentDetailsBOList;
	}


}
