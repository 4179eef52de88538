<%@ page contentType="text/html; charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>Vouchers</title></head>
<body>
<%@ include file="/WEB-INF/views/common/_header.jsp" %>
<%@ include file="_postTo.jsp" %>
<h2><c:out value="${accountLedgerSubTypeBO.ledgerTypeTitle}" /></h2>
<table border="1">
	<tr><th>Date</th><th>Narration</th><th>Debit</th><th>Credit</th></tr>
	<c:forEach var="ledgerAccountBO" items="${societyLedgerAccountBOList}">
	<c:set var="journalBO" value="${ledgerAccountBO.societyJournalAccountBO}" />
	<tr><td><a href="#" onclick="return postTo('/account/showVoucher.htm', {voucherElementTypeId: ${journalBO.journalEntityType}, voucherElementId: ${journalBO.journalEntityId}});"><fmt:formatDate value="${ledgerAccountBO.transactionDate}" pattern="dd/MM/yyyy" /></a></td>
		<td><c:out value="${journalBO.narration}" /></td>
		<td align="right"><fmt:formatNumber value="${ledgerAccountBO.debitAmount}" pattern="0.00" /></td>
		<td align="right"><fmt:formatNumber value="${ledgerAccountBO.creditAmount}" pattern="0.00" /></td></tr>
	</c:forEach>
</table>
</body>
</html>
