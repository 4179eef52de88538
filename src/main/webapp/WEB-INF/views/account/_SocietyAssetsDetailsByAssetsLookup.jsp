<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<table border="1">
	<tr><th>Sub-ledger</th><th>Opening</th><th>Debit</th><th>Credit</th><th>Closing</th><th></th></tr>
	<c:forEach var="row" items="${subLedgerSummaryList}">
	<tr><td><c:out value="${row.title}" />${row.ledgerStatus == 2 ? ' (closed)' : ''}</td>
		<c:forEach var="amount" items="${[row.opening, row.debit, row.credit, row.closing]}">
		<td align="right"><fmt:formatNumber value="${amount}" pattern="0.00" /></td></c:forEach>
		<td><c:if test="${row.ledgerStatus != 2 and sessionScope.sessionCommonModelMap.pageRandorMode != 'viewMode'}">
			<a href="#" onclick="loadSubLedgerForm('editSubledgerDetailsPage.htm?accountLedgerSubTypeId=${row.accountLedgerSubHeadId}'); return false;">Edit</a>
			<a href="#" onclick="return subLedgerAction('closeSocietySubLedgerDetails.htm', ${row.accountLedgerSubHeadId});">Close</a>
			<a href="#" onclick="return confirm('Delete?') &amp;&amp; subLedgerAction('deleteSocietySubLedgerDetails.htm', ${row.accountLedgerSubHeadId});">Delete</a></c:if></td></tr>
	</c:forEach>
</table>
