<%@ page contentType="text/html; charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>Income and expenditure</title></head>
<body>
<%@ include file="/WEB-INF/views/common/_header.jsp" %>
<%@ include file="_postTo.jsp" %>
<h2>Income and expenditure</h2>
<p>Surplus: <fmt:formatNumber value="${profitLossAmount}" pattern="0.00" /></p>
<c:set var="headSideTitle" value="Expenditure" /><c:set var="headSideList" value="${expenseHeadList}" /><c:set var="headSideTotal" value="${expenseTotal}" />
<%@ include file="_headAmounts.jsp" %>
<c:set var="headSideTitle" value="Income" /><c:set var="headSideList" value="${incomeHeadList}" /><c:set var="headSideTotal" value="${incomeTotal}" />
<%@ include file="_headAmounts.jsp" %>
<p><a href="${ctx}/account/viewBalanceSheetPage.htm">Balance sheet</a></p>
</body>
</html>
