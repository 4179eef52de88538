<%@ page contentType="text/html; charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>Bill policies</title></head>
<body>
<%@ include file="/WEB-INF/views/common/_header.jsp" %>
<h2>Bill policies</h2>
<form method="post" action="${ctx}/bill/saveSocietyPolicyDetails.htm">
	<table>
		<tr><th>Policy</th><th>Bill</th><th>Value</th></tr>
		<c:forEach var="societyPolicyBO" items="${societyPolicyBOList}">
		<tr><td><input type="hidden" name="policyMasterId" value="${societyPolicyBO.policyMasterBO.policyMasterId}" /><c:out value="${societyPolicyBO.policyMasterBO.policyName}" /></td>
			<td><input type="hidden" name="valueForMemberType" value="${societyPolicyBO.valueForMemberType}" />${societyPolicyBO.valueForMemberType == 2 ? 'Supplementary' : 'Regular'}</td>
			<td><input type="text" name="policyValue" value="<c:out value="${societyPolicyBO.policyValue}" />" /></td></tr>
		</c:forEach>
	</table>
	<button type="submit">Save</button>
</form>
</body>
</html>
