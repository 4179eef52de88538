<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<c:set var="ajaxMode" value="${sessionScope.sessionCommonModelMap.ajaxPageRandorMode}" />
<h3>${ajaxMode == 'createMode' ? 'New property' : 'Property'} on <c:out value="${buildingLevelDisplayName}" /></h3>
<form id="buildingLevelPropertyForm">
<input type="hidden" name="societyPropertyId" value="${societyPropertyBO.societyPropertyId}" />
<fieldset ${ajaxMode == 'viewMode' ? 'disabled="disabled"' : ''}>
	<p><label>Name <input type="text" name="propertyName" value="<c:out value="${societyPropertyBO.propertyName}" />" required="required" /></label></p>
	<p><label>Name plate <input type="text" name="propertyNamePlateDetail" value="<c:out value="${societyPropertyBO.propertyNamePlateDetail}" />" /></label></p>
	<p><label>Type <select name="propertyTypeId">
		<option value=""></option>
		<c:forEach var="propertyTypeBO" items="${propertyTypeBOList}">
		<option value="${propertyTypeBO.propertyTypeId}" ${propertyTypeBO.propertyTypeId == societyPropertyBO.propertyTypeBO.propertyTypeId ? 'selected="selected"' : ''}><c:out value="${propertyTypeBO.propertyTypeName}" /></option>
		</c:forEach>
	</select></label></p>
	<p><label>Structure <select name="propertyStructureTypeId">
		<option value=""></option>
		<c:forEach var="propertyStructureTypeBO" items="${propertyStructureTypeBOList}">
		<option value="${propertyStructureTypeBO.propertyStructureTypeId}" ${propertyStructureTypeBO.propertyStructureTypeId == societyPropertyBO.propertyStructureTypeBO.propertyStructureTypeId ? 'selected="selected"' : ''}><c:out value="${propertyStructureTypeBO.propertyStructureTypeName}" /></option>
		</c:forEach>
	</select></label></p>
	<p><label>Area <input type="number" step="any" name="propertyArea" value="${societyPropertyBO.propertyArea}" /></label>
		<select name="propertyAreaUOMId">
		<option value=""></option>
		<c:forEach var="propertyAreaUOMBO" items="${propertyAreaUOMBOList}">
		<option value="${propertyAreaUOMBO.propertyAreaUOMId}" ${propertyAreaUOMBO.propertyAreaUOMId == societyPropertyBO.propertyAreaUOMBO.propertyAreaUOMId ? 'selected="selected"' : ''}><c:out value="${propertyAreaUOMBO.propertyAreaUOMName}" /></option>
		</c:forEach>
	</select></p>
	<p><label>Ownership <select name="propertyOwnershipTypeId">
		<option value=""></option>
		<c:forEach var="propertyOwnershipTypeBO" items="${propertyOwnershipTypeBOList}">
		<option value="${propertyOwnershipTypeBO.propertyOwnershipTypeId}" ${propertyOwnershipTypeBO.propertyOwnershipTypeId == societyPropertyBO.propertyOwnershipTypeBO.propertyOwnershipTypeId ? 'selected="selected"' : ''}><c:out value="${propertyOwnershipTypeBO.propertyOwnershipTypeName}" /></option>
		</c:forEach>
	</select></label></p>
	<p><label><input type="checkbox" name="isSocietyProperty" value="true" ${societyPropertyBO.isSocietyProperty ? 'checked="checked"' : ''} /> Property of the society itself</label></p>
	<c:if test="${ajaxMode != 'viewMode'}"><button type="submit">Save</button></c:if>
</fieldset>
<button type="button" onclick="$('#propertyDetail').empty();">Close</button>
</form>
<script>
$("#buildingLevelPropertyForm").submit(function(e) {
	e.preventDefault();
	$.post("${ctx}/ajaxsociety/saveBuildingLevelProperties.htm", $(this).serialize(), function() {
		$("#propertyDetail").empty();
		reloadPropertyGrid();
	});
});
</script>
