<%@ page contentType="text/html; charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>Time-specific bill field</title></head>
<body>
<%@ include file="/WEB-INF/views/common/_header.jsp" %>
<h2>Time-specific bill field</h2>
<form:form modelAttribute="societyTemplateFieldBO" method="post" action="${ctx}/bill/saveDynamicBillTemplateField.htm">
	<form:hidden path="societyTemplateFiledId" />
	<p><label>Field name <form:input path="fieldName" /></label></p>
	<p><label>Amount <form:input path="fieldValue" /></label></p>
	<p><label>Bill <form:select path="memberBillType"><form:option value="1">Regular</form:option><form:option value="2">Supplementary</form:option></form:select></label></p>
	<p>Months:
	<c:forEach var="monthDetail" items="${monthDetailList}">
		<label><input type="checkbox" name="monthDetail" value="${monthDetail}" ${selectedMonthList.contains(monthDetail) ? 'checked="checked"' : ''} />${monthDetail}</label>
	</c:forEach></p>
	<button type="submit">Save</button>
</form:form>
<c:if test="${not empty societyTemplateFieldBO.societyTemplateFiledId}">
<p><a href="${ctx}/bill/getIndividualDynamicBillFieldValueConfigurationPage.htm?societyTemplateFiledId=${societyTemplateFieldBO.societyTemplateFiledId}">Amounts per property</a></p>
</c:if>
<p><a href="${ctx}/bill/configureBillTemplateTimeSpecificField.htm">All time-specific fields</a></p>
</body>
</html>
