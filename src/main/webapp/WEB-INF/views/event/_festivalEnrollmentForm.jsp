<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<h4>Enrol in <c:out value="${societyFestivalBO.festivalName}" /> (${societyFestivalBO.festivalStartDate} to ${societyFestivalBO.festivalEndDate})</h4>
<c:choose>
<c:when test="${empty propertyId}"><p>You hold no property in this society.</p></c:when>
<c:otherwise>
<form id="festivalEnrollmentForm">
	<input type="hidden" name="festivalId" value="${societyFestivalBO.festivalId}" />
	<p><label>Property <select name="propertyId" onchange="festivalEnrollment('festivalId=${societyFestivalBO.festivalId}&propertyId=' + this.value);">
		<c:forEach var="property" items="${societyPropertyBOList}">
		<option value="${property.societyPropertyId}" ${property.societyPropertyId == propertyId ? 'selected="selected"' : ''}><c:out value="${property.propertyName}" /></option>
		</c:forEach>
	</select></label></p>
	<table id="attendeeRows">
		<tr><th>Attendee</th><th>Diet</th></tr>
		<c:forEach var="attendee" items="${societyFestivalPropertyMappingBO.festivalAcceptanceUserDetailsBOList}">
		<tr><td><input type="text" name="attendeeName" value="<c:out value='${attendee.attendeeName}' />" /></td>
			<td><select name="foodDietOptionId"><option value=""></option><c:forEach var="diet" items="${foodDietOptionBOList}">
			<option value="${diet.foodDietOptionId}" ${diet.foodDietOptionId == attendee.foodDietOptionBO.foodDietOptionId ? 'selected="selected"' : ''}><c:out value="${diet.foodDietOptionName}" /></option>
			</c:forEach></select></td></tr>
		</c:forEach>
		<tr><td><input type="text" name="attendeeName" /></td>
			<td><select name="foodDietOptionId"><option value=""></option><c:forEach var="diet" items="${foodDietOptionBOList}">
			<option value="${diet.foodDietOptionId}"><c:out value="${diet.foodDietOptionName}" /></option>
			</c:forEach></select></td></tr>
	</table>
	<button type="button" onclick="$('#attendeeRows tr:last').clone().appendTo('#attendeeRows').find('input, select').val('');">Add an attendee</button>
	<button type="submit">Save</button> <span id="festivalEnrollmentMessage"></span>
</form>
<script>
$("#festivalEnrollmentForm").submit(function(e) {
	e.preventDefault();
	$.post("${pageContext.request.contextPath}/ajaxevent/saveFestivalEnrollmentUserDetailsForm.htm", $(this).serialize(), function() {
		$("#festivalEnrollmentMessage").text("Saved.");
	});
});
</script>
</c:otherwise>
</c:choose>
