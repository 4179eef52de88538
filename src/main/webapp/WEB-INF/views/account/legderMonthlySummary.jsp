<%@ page contentType="text/html; charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>Monthly summary</title></head>
<body>
<%@ include file="/WEB-INF/views/common/_header.jsp" %>
<%@ include file="_postTo.jsp" %>
<h2><c:out value="${accountLedgerSubTypeBO.ledgerTypeTitle}" /></h2>
<p>Opening <fmt:formatNumber value="${ledgerOpeningClosingAmountBO.openingAmount}" pattern="0.00" />,
	closing <fmt:formatNumber value="${ledgerOpeningClosingAmountBO.closingAmount}" pattern="0.00" /> (debit +, credit -)</p>
<table border="1">
	<tr><th>Month</th><th>Debit</th><th>Credit</th></tr>
	<c:forEach var="row" items="${monthlySummaryList}">
	<tr><td><a href="#" onclick="return postTo('/account/legderVoucherSummary.htm', {accountLedgerSubHeadId: ${accountLedgerSubTypeBO.accountLedgerSubTypeId}, monthId: ${row.monthId}});">${row.monthName}</a></td>
		<td align="right"><fmt:formatNumber value="${row.debit}" pattern="0.00" /></td>
		<td align="right"><fmt:formatNumber value="${row.credit}" pattern="0.00" /></td></tr>
	</c:forEach>
</table>
</body>
</html>
