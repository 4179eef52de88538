package app.norranix.expense.api.webservicehandler;

<<<<<<< HEAD
/**
 * The expense controller injects it and calls none of its methods.
 */
=======
>>>>>>> acc
public interface ExpenseWebServiceHandlerAPI {
}
