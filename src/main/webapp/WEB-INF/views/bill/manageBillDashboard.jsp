<%@ page contentType="text/html; charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>Bills</title></head>
<body>
<%@ include file="/WEB-INF/views/common/_header.jsp" %>
<h2>Bills</h2>
<ul>
	<li><a href="${ctx}/bill/manageAllBillTemplates.htm">Bill templates</a></li>
	<li><a href="${ctx}/bill/manageAllSupplementaryBillTemplates.htm">Supplementary bill templates</a></li>
	<li><a href="${ctx}/bill/configureBillTemplateTimeSpecificField.htm">Time-specific bill fields</a></li>
	<li><a href="${ctx}/bill/managePolicyPage.htm">Bill policies</a></li>
	<li><a href="${ctx}/bill/generateSocietyBillPage.htm">Generate bills</a></li>
	<li><a href="${ctx}/bill/generateSocietySupplementaryBillPage.htm">Generate supplementary bills</a></li>
	<li><a href="${ctx}/bill/showSocietyBillPage.htm">Browse bills</a></li>
</ul>
</body>
</html>
