<%@ page contentType="text/html; charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><title><c:out value="${summaryTitle}" /></title></head>
<body>
<%@ include file="/WEB-INF/views/common/_header.jsp" %>
<%@ include file="_postTo.jsp" %>
<h2><c:out value="${summaryTitle}" /></h2>
<table border="1">
	<tr><th>Ledger</th><th>Opening</th><th>Debit</th><th>Credit</th><th>Closing</th></tr>
	<c:forEach var="row" items="${subLedgerSummaryList}">
	<tr><td><a href="#" onclick="return postTo('/account/legderMonthlySummary.htm', {accountLedgerSubHeadId: ${row.accountLedgerSubHeadId}});"><c:out value="${row.title}" /></a></td>
		<c:forEach var="amount" items="${[row.opening, row.debit, row.credit, row.closing]}">
		<td align="right"><fmt:formatNumber value="${amount}" pattern="0.00" /></td></c:forEach></tr>
	</c:forEach>
</table>
<p><a href="${ctx}/account/viewBalanceSheetPage.htm">Balance sheet</a></p>
</body>
</html>
