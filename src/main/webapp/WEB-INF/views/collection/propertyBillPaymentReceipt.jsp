<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<!DOCTYPE html>
<html>
<head><title>Receipt</title></head>
<body>
<%@ include file="/WEB-INF/views/common/_header.jsp" %>
<c:forEach var="paymentBO" items="${societyPropertyPaymentBOList}">
<h2>Receipt <c:out value="${paymentBO.receiptNumber}" /></h2>
<p>Dated <fmt:formatDate value="${paymentBO.paymentDate}" pattern="dd/MM/yyyy" />, <c:out value="${paymentBO.paymentModeBO.paymentModeName}" />
	<c:if test="${not empty paymentBO.chequeNumber}">no. <c:out value="${paymentBO.chequeNumber}" /> of <fmt:formatDate value="${paymentBO.chequeDate}" pattern="dd/MM/yyyy" />, <c:out value="${paymentBO.bankName}" /></c:if>
	<c:if test="${paymentBO.paymentStatus == 2}">(cheque returned on <fmt:formatDate value="${paymentBO.chequeReturnDate}" pattern="dd/MM/yyyy" /><c:forEach var="detailsBO" items="${propertyPaymentDetailsBOList}">
		<c:if test="${detailsBO.societyPropertyPaymentBO.societyPropertyPaymentId == paymentBO.societyPropertyPaymentId and not empty detailsBO.penaltyAmount}">, penalty ${detailsBO.penaltyAmount}</c:if></c:forEach>)</c:if>
	<c:if test="${paymentBO.paymentStatus == 3}">(online payment pending)</c:if></p>
<table>
	<tr><th>Flat</th><th>Bill</th><th>Charges</th><th>Interest</th><th>Principal</th><th>Amount</th></tr>
	<c:forEach var="detailsBO" items="${propertyPaymentDetailsBOList}">
	<c:if test="${detailsBO.societyPropertyPaymentBO.societyPropertyPaymentId == paymentBO.societyPropertyPaymentId}">
	<tr><td><c:out value="${detailsBO.propertyBillBO.propertyBO.societyBuildingLevelBO.societyBuildingBO.buildingName} ${detailsBO.propertyBillBO.propertyBO.propertyName}" /></td>
		<td><c:out value="${detailsBO.propertyBillBO.billNumber}" /></td><td>${detailsBO.otherAmount}</td><td>${detailsBO.interestAmount}</td>
		<td>${detailsBO.principalAmount}</td><td>${detailsBO.amount}</td></tr>
	</c:if>
	</c:forEach>
	<tr><th colspan="5">Total</th><th>${paymentBO.paymentAmount}</th></tr>
</table>
<p><c:out value="${paymentBO.narration}" /></p>
<form method="post" action="${ctx}/collection/printBillPaymentReceiptPage.htm" target="_blank">
	<input type="hidden" name="paymentReceiptId" value="${paymentBO.societyPropertyPaymentId}" />
	<button type="submit">Print</button>
</form>
</c:forEach>
<p><a href="${ctx}/collection/manageBillPaymentPage.htm">Bill payments</a></p>
</body>
</html>
