<%@ page contentType="text/html; charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>Balance sheet</title></head>
<body>
<%@ include file="/WEB-INF/views/common/_header.jsp" %>
<%@ include file="_postTo.jsp" %>
<h2>Balance sheet ${sessionScope.SESSION_SELECTED_SOCIETY_CURRENT_FY}-${sessionScope.SESSION_SELECTED_SOCIETY_CURRENT_FY + 1}</h2>
<c:set var="headSideTitle" value="Liabilities" /><c:set var="headSideList" value="${liabilityHeadList}" />
<%@ include file="_headAmounts.jsp" %>
<c:set var="headSideTitle" value="Assets" /><c:set var="headSideList" value="${assetsHeadList}" />
<%@ include file="_headAmounts.jsp" %>
<ul>
	<li><a href="#" onclick="return postTo('/account/legderBalanceSheetHeadChildGroups.htm', {accountDimentionTypeId: 1});">Income and expenditure</a>:
		<fmt:formatNumber value="${profitLossAmount}" pattern="0.00" /></li>
	<li>Members: <a href="#" onclick="return postTo('/account/getBalanceSheetMemberSundryDetails.htm', {sundryAssetsOrLiabilityType: 2});">dues</a>
		| <a href="#" onclick="return postTo('/account/getBalanceSheetMemberSundryDetails.htm', {sundryAssetsOrLiabilityType: 3});">advances</a></li>
	<li>Duties and taxes: <a href="#" onclick="return postTo('/account/getBalanceSheetDutyAndTaxDetails.htm', {dutyTaxAssetsOrLiabilityType: 2});">assets</a>
		| <a href="#" onclick="return postTo('/account/getBalanceSheetDutyAndTaxDetails.htm', {dutyTaxAssetsOrLiabilityType: 3});">liabilities</a></li>
</ul>
</body>
</html>
