<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<!DOCTYPE html>
<html>
<head><title>${voucherTitle}</title></head>
<body>
<%@ include file="/WEB-INF/views/common/_header.jsp" %>
<c:set var="voucherBO" value="${societyJournalEntryBO}" />
<h2>${voucherTitle} <c:out value="${voucherBO.voucherNumber}" /></h2>
<p>Date: <fmt:formatDate value="${voucherBO.voucherDate}" pattern="dd/MM/yyyy" /></p>
<c:if test="${not empty voucherBO.accountLedgerSubTypeBO}">
<p>${detailsType == 1 ? 'Paid from' : 'Received into'}: <c:out value="${voucherBO.accountLedgerSubTypeBO.ledgerTypeTitle}" />
	<c:if test="${not empty voucherBO.paymentModeBO}">by <c:out value="${voucherBO.paymentModeBO.paymentModeName}" /></c:if>
	<c:if test="${not empty voucherBO.chequeNumber}">, cheque <c:out value="${voucherBO.chequeNumber}" />
		<fmt:formatDate value="${voucherBO.chequeDate}" pattern="dd/MM/yyyy" /> <c:out value="${voucherBO.bankName}" /></c:if></p>
</c:if>
<table border="1">
	<tr><th>Dr/Cr</th><th>Ledger</th><th>Amount</th></tr>
	<c:forEach var="detailsBO" items="${voucherDetailsBOList}">
	<tr><td>${detailsBO.journalEntryDetailsTypeId == 1 ? 'Dr' : 'Cr'}</td><td><c:out value="${detailsBO.accountLedgerSubTypeBO.ledgerTypeTitle}" /></td>
		<td align="right"><fmt:formatNumber value="${detailsBO.amount}" pattern="0.00" /></td></tr>
	</c:forEach>
	<tr><th colspan="2">Total</th><th align="right"><fmt:formatNumber value="${voucherBO.totalAmount}" pattern="0.00" /></th></tr>
</table>
<p><c:out value="${voucherBO.narration}" /></p>
<p><a href="${ctx}/account/print${voucher}Page.htm?voucherId=${voucherBO.voucherId}" target="_blank">Print</a>
	| <a href="${ctx}/account/edit${voucher}Page.htm?voucherId=${voucherBO.voucherId}">Edit</a>
	| <a href="${ctx}/account/manage${voucher}Page.htm">All ${voucherTitle}s</a></p>
</body>
</html>
