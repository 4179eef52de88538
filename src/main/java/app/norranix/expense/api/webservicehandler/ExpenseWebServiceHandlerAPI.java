package app.norranix.expense.api.webservicehandler;

/**
 * The expense controller injects it and calls none of its methods.
 */
public interface ExpenseWebServiceHandlerAPI {
}
