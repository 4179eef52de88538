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
	<c:forEach var="row" items="${voucherSummaryList}">
	<tr><td><a href="#" onclick="return postTo('/account/showVoucher.htm', {voucherElementTypeId: ${row.voucherElementTypeId}, voucherElementId: ${row.voucherElementId}});"><fmt:formatDate value="${row.voucherDate}" pattern="dd/MM/yyyy" /></a></td>
		<td><c:out value="${row.narration}" /></td>
		<td align="right"><fmt:formatNumber value="${row.debit}" pattern="0.00" /></td>
		<td align="right"><fmt:formatNumber value="${row.credit}" pattern="0.00" /></td></tr>
	</c:forEach>
</table>
</body>
</html>
