package app.norranix.expense.api.webservicehandler;

public interface ExpenseWebServiceHandlerAPI {
}
