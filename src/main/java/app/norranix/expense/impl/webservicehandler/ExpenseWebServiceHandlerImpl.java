/*
 * Empty Spring service bean, transactional at class level, that implements the expense handler
 * interface without declaring any members of its own.
 */
package app.norranix.expense.impl.webservicehandler;

import app.norranix.expense.api.webservicehandler.ExpenseWebServiceHandlerAPI;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class ExpenseWebServiceHandlerImpl implements ExpenseWebServiceHandlerAPI {
}
