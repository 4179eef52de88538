<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<table border="1">
	<tr><th>Ledger</th><th>Outstanding on ${asOnDate}</th></tr>
	<c:forEach var="ledger" items="${ledgerOutstandingList}">
		<tr><td>${ledger.ledgerTypeTitle}</td><td>${ledger.outstandingAmount}</td></tr>
	</c:forEach>
	<tr><th>Total</th><th>${totalOutstanding}</th></tr>
</table>
