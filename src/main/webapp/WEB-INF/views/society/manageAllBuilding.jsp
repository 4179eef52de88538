<%@ page contentType="text/html; charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>Buildings</title></head>
<body>
<%@ include file="/WEB-INF/views/common/_header.jsp" %>
<c:set var="pageMode" value="${sessionScope.sessionCommonModelMap.pageRandorMode}" />
<h2>${pageMode == 'createMode' ? 'New society (step 2 of 4): buildings' : 'Buildings'}</h2>
<form method="post" action="${ctx}/society/saveSocietyBuildingDetails.htm">
	<table id="buildingTable">
		<tr><th>Building name</th></tr>
		<c:forEach var="societyBuildingBO" items="${societyBuildingBOList}">
		<tr><td><input type="hidden" name="societyBuildingId" value="${societyBuildingBO.societyBuildingId}" />
			<input type="text" name="buildingName" value="<c:out value="${societyBuildingBO.buildingName}" />" /></td></tr>
		</c:forEach>
	</table>
	<c:if test="${pageMode != 'viewMode'}">
	<button type="button" id="addBuilding">Add a building</button>
	<button type="submit">${pageMode == 'createMode' ? 'Save and go on to the properties' : 'Save'}</button>
	</c:if>
</form>
<script>
function addBuildingRow() {
	$("#buildingTable").append('<tr><td><input type="hidden" name="societyBuildingId" value="" /><input type="text" name="buildingName" /></td></tr>');
}
$("#addBuilding").click(addBuildingRow);
<c:if test="${empty societyBuildingBOList and pageMode != 'viewMode'}">addBuildingRow();</c:if>
</script>
</body>
</html>
