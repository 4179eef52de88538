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
	<c:forEach var="openingClosingBO" items="${ledgerOpeningClosingAmountBOList}">
	<c:set var="subLedgerBO" value="${openingClosingBO.societyLedgerAccountMappingBO.accountLedgerSubTypeBO}" />
	<tr><td><a href="#" onclick="return postTo('/account/legderMonthlySummary.htm', {accountLedgerSubHeadId: ${subLedgerBO.accountLedgerSubTypeId}});"><c:out value="${subLedgerBO.ledgerTypeTitle}" /></a></td>
		<%@ include file="_openingClosingCells.jsp" %></tr>
	</c:forEach>
</table>
<p><a href="${ctx}/account/viewBalanceSheetPage.htm">Balance sheet</a></p>
</body>
</html>
