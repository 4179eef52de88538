<%@ page contentType="text/html; charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>Balance sheet</title></head>
<body>
<%@ include file="/WEB-INF/views/common/_header.jsp" %>
<%@ include file="_postTo.jsp" %>
<h2>Balance sheet ${fiscalYear}</h2>
<c:set var="headSideTitle" value="Liabilities" /><c:set var="headSideList" value="${liabilityHeadList}" /><c:set var="headSideTotal" value="${liabilityTotal}" />
<%@ include file="_headAmounts.jsp" %>
<c:set var="headSideTitle" value="Assets" /><c:set var="headSideList" value="${assetsHeadList}" /><c:set var="headSideTotal" value="${assetsTotal}" />
<%@ include file="_headAmounts.jsp" %>
<p>Members: <a href="#" onclick="return postTo('/account/getBalanceSheetMemberSundryDetails.htm', {sundryAssetsOrLiabilityType: 2});">dues</a>
	| <a href="#" onclick="return postTo('/account/getBalanceSheetMemberSundryDetails.htm', {sundryAssetsOrLiabilityType: 3});">advances</a></p>
<p>Duties and taxes: <a href="#" onclick="return postTo('/account/getBalanceSheetDutyAndTaxDetails.htm', {dutyTaxAssetsOrLiabilityType: 2});">assets</a>
	| <a href="#" onclick="return postTo('/account/getBalanceSheetDutyAndTaxDetails.htm', {dutyTaxAssetsOrLiabilityType: 3});">liabilities</a></p>
</body>
</html>
